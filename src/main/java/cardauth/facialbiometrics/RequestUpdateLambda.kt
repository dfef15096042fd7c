/*
 * Once a UserModel is supplied, submits the digitization result built from the captured phrase,
 * acceptance flag, image id, jwt, name and person through authRepository.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.userdata.UserModel
import digitization.SubmitDigitizationResult

class RequestUpdateLambda(
    private val viewModel: ImageUploadViewModel,
    private val phrase: String,
    private val accepted: Boolean,
    private val imageId: Double,
    private val jwt: String,
    private val name: String,
    private val person: String
) : Lambda<Unit>(1), Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        // The jwt sent is the captured one, not the user's token. The user is only passed on, so
        // SaveUserResultLambda can configure it after success; failures reach accountFlow through
        // ReportFailureCallback.
        viewModel.authRepository.execute(
            SubmitDigitizationResult.Params(
                phrase,
                accepted,
                imageId,
                jwt,
                name,
                person
            ),
            onError = ReportFailureCallback(viewModel),
            onSuccess = SaveUserResultLambda(viewModel, user)
        )
    }
}
