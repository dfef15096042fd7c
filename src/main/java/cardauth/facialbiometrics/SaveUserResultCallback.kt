/*
 * Success callback for the photo upload: it posts the returned model to accountFlow, then
 * configures the captured user with that model and an empty string.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.model2.GenericDataModel
import app.userdata.UserModel
import app.fragments.postSuccess

class SaveUserResultCallback(
    private val viewModel: ImageUploadViewModel,
    private val user: UserModel
) : Lambda<Unit>(1), Function1<GenericDataModel, Unit> {
    override fun invoke(model: GenericDataModel) {
        viewModel.accountFlow.postSuccess(model)
        viewModel.configureUser(user, model, "")
    }
}
