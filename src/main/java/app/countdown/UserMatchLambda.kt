package app.countdown

import app.fragments.postSuccess
import app.userdata.UserModel

class UserMatchLambda(
    private val maskedName: String,
    private val viewModel: CountdownViewModel
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // Exact, case-sensitive comparison: any difference posts false, only equality posts true.
        if (maskedName != userModel.userData.name) {
            viewModel.getStateChooser().postSuccess(false)
        } else {
            viewModel.getStateChooser().postSuccess(true)
        }
    }
}
