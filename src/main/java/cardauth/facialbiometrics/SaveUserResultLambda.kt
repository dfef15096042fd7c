/*
 * Does the same as SaveUserResultCallback, as the success path of RequestUpdateLambda: the model
 * is posted to accountFlow before configureUser runs with the captured user.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.model2.GenericDataModel
import app.userdata.UserModel
import app.fragments.postSuccess

class SaveUserResultLambda(
    private val viewModel: ImageUploadViewModel,
    private val user: UserModel
) : Lambda<Unit>(1), Function1<GenericDataModel, Unit> {
    override fun invoke(it: GenericDataModel) {
        viewModel.accountFlow.postSuccess(it)
        viewModel.configureUser(user, it, "")
    }
}
