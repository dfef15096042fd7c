/*
 * Logout confirmation callback that does nothing unless the fragment has a context. Otherwise it
 * clears the shared currentImage, starts the register flow use case for the ACCESS flow, and
 * reloads the profile.
 */
package br.com.garnovel.feature_my_account.my_profile

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import app.profile.lambdas.AccountUpdateHandler

class LogoutAction(
    private val fragment: MyProfileFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.context != null) {
            MyProfileFragment.currentImage = ""
            val viewModel = fragment.viewModel
            viewModel.registerFlowUseCase.execute(
                params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false),
                onSuccess = AccountUpdateHandler(viewModel),
            )
            // Context is read again here, so loadProfile is skipped if it has become null since
            // the first check.
            fragment.context?.let {
                fragment.viewModel.loadProfile(it)
            }
        }
    }
}
