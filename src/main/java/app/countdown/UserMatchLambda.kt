package app.countdown

import app.fragments.postSuccess
import app.userdata.UserModel

class UserMatchLambda(
    private val cpf: String,
    private val viewModel: CountdownViewModel
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // Exact comparison of the CPF the screen was opened with and the stored user's CPF: any
        // difference posts false, only equality posts true.
        if (cpf != userModel.userData.cpf) {
            viewModel.getStateChooser().postSuccess(false)
        } else {
            viewModel.getStateChooser().postSuccess(true)
        }
    }
}
