package app.profile.lambdas

import app.fragments.postSuccess
import app.userdata.UserModel

/**
 * Keeps the loaded account as the current profile and posts it to the account state. The screen
 * hands in its default-image flag; storing the account does not depend on it.
 */
class AccountFlowSuccessHandler(
    private val viewModel: ProfileViewModel,
    private val hasDefaultImage: Boolean?
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        viewModel.currentProfile = userModel.userData
        viewModel.accountStateHolder.postSuccess(userModel.userData)
    }
}
