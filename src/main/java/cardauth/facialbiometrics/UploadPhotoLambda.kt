/*
 * Once a UserModel is supplied, uploads the captured file for the given document through
 * sessionRepository, authenticated with the jwt in that user's data.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.userdata.UserModel
import digitization.UploadImageWithJwt
import java.io.File

class UploadPhotoLambda(
    private val viewModel: ImageUploadViewModel,
    private val file: File,
    private val document: String
) : Lambda<Unit>(1), Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        // Errors are posted to accountFlow; on success the returned model is posted there too, and
        // the same user is configured with it.
        viewModel.sessionRepository.execute(
            UploadImageWithJwt.Params(document, user.userData.tokeJwt, file),
            onError = ReportErrorCallback(viewModel),
            onSuccess = SaveUserResultCallback(viewModel, user)
        )
    }
}
