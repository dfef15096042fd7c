package account.ui

import app.fragments.postSuccess
import app.userdata.UserModel

class UserModelHandler(
    private val viewModel: DeleteAccountViewModel,
) : Function1<UserModel, Unit> {
    /**
     * Posts status to errorState first, then the deletion flag to deleteState.
     */
    override fun invoke(userModel: UserModel) {
        viewModel.errorState.postSuccess(userModel.userData.status.value)
        viewModel.deleteState.postSuccess(userModel.userData.deletion.isEnabled())
    }
}
