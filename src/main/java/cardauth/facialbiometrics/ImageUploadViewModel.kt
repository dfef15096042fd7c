/*
 * Uploads a face image and then saves the returned photo and the image JWT into the user record,
 * reporting progress through three resource flows. Calls run in sequence: uploadImage goes to
 * uploadImageWithFlow, which fetches user data, uploads the file under the user's full name, posts
 * the result to accountFlow and then runs configureUser. configureUser saves the user and
 * completes resultFlow. Separately, construction fetches a long flag into statusFlow.
 */
package cardauth.facialbiometrics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.usecase.GetLongFlagUseCase
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.fragments.resourceFlow
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.repository.SettingsStore
import app.userdata.UserFlow
import app.userdata.UserModel
import digitization.SubmitDigitizationResult
import digitization.UploadImage
import digitization.UploadImageWithJwt
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.io.File

class ImageUploadViewModel : ViewModel(), KoinComponent {

    /**
     * Koin injection here is lazy, so each use case is built on first access, with viewModelScope
     * passed as its parameter.
     */
    internal val uploadUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    internal val authRepository: SubmitDigitizationResult by inject { parametersOf(viewModelScope) }
    internal val sessionRepository: UploadImageWithJwt by inject { parametersOf(viewModelScope) }
    private val uploader: UploadImage by inject { parametersOf(viewModelScope) }
    private val userUseCase: UpdateUserUseCase by inject { parametersOf(viewModelScope) }
    internal val settings: SettingsStore by inject()

    /**
     * accountFlow carries the uploaded photo model or an upload failure, resultFlow marks the end
     * of the user save, and statusFlow holds the flag value.
     */
    val accountFlow by resourceFlow<GenericDataModel>()
    val resultFlow by resourceFlow<Unit>()
    internal val statusFlow by resourceFlow<Long>()

    private val logger: GetLongFlagUseCase by inject { parametersOf(viewModelScope) }

    init {
        // Loading is posted before the fetch starts, so observers see Loading and then either the
        // Long value or the exception.
        postLoading(statusFlow)
        logger.execute(
            onError = {
                postException(statusFlow, it)
            },
            onSuccess = {
                postSuccess(statusFlow, it)
            }
        )
    }

    fun uploadImage(file: File?, imageJwt: String) {
        // Access passes the fixed UserFlow.ACCESS with the logged user requested; a null file is
        // passed through unchanged.
        uploadImageWithFlow(
            file = file,
            imageJwt = imageJwt,
            userFlow = UserFlow.ACCESS,
            shouldGetLoggedUser = true
        )
    }

    fun configureUser(
        user: UserModel,
        facePhoto: GenericDataModel,
        token: String
    ) {
        // The user object from the register flow is changed in place, so the saved model carries
        // the new photo, the token and a retry count of zero.
        user.userData.facePhoto = facePhoto
        user.userData.tokeJwt = token
        user.userData.retryCount = 0

        // The result flow completes whether or not the user update succeeds
        userUseCase.execute(
            UpdateUserUseCase.Params(user),
            onSuccess = {
                postSuccess(resultFlow, Unit)
            },
            onError = {
                postSuccess(resultFlow, Unit)
            }
        )
    }

    /**
     * Chains two calls: first fetches user data for the flow, then uploads the image with that
     * user's full name. A failure at either step posts to accountFlow and stops, so
     * configureUser runs only after a successful upload.
     */
    fun uploadImageWithFlow(
        file: File?,
        imageJwt: String,
        userFlow: UserFlow,
        shouldGetLoggedUser: Boolean
    ) {
        postLoading(accountFlow)
        uploadUseCase.execute(
            params = GetRegisterFlowUseCase.Params(
                userFlow, shouldGetLoggedUser
            ),
            onError = {
                postException(accountFlow, it)
            },
            onSuccess = { data ->
                val fullName = data.userData.basicData.fullName
                uploader.execute(
                    params = UploadImage.Params(
                        fullName,
                        file,
                    ),
                    onError = {
                        postException(accountFlow, it)
                    },
                    onSuccess = {
                        postSuccess(accountFlow, it)
                        configureUser(data, it, imageJwt)
                    }
                )
            }
        )
    }
}
