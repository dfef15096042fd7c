/*
 * Handles a successful email registration. It clears loading and error in state. Then, unless the
 * state is marked as a test, it reloads the logged user's account flow and opens the profile menu
 * with an email success message. The RegisterEmailModel argument itself is never read.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import card.callbacks.MenuTarget
import card.callbacks.StatementView
import app.home.UpdateType
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import com.artech.eaplic.garnovel.R
import data.register.RegisterEmailModel

class SuccessResultHandler(
    private val presenter: ConfirmEmailViewModel,
    private val screen: ConfirmEmailScreen
) : (RegisterEmailModel) -> Unit {
    override fun invoke(it: RegisterEmailModel) {
        presenter.apply {
            this.setState(this.state.copy(isLoading = false, error = null))
            // With isTest true only the state reset happens; no use case runs and no navigation
            // starts.
            if (!state.isTest) {
                account.value.execute(
                    params = GetRegisterFlowUseCase.Params(
                        flow = UserFlow.ACCOUNT,
                        shouldGetLoggedUser = true
                    ),
                    onSuccess = ReloadEmailHandler(presenter)
                )
                // Navigation starts right after execute is called, without waiting for
                // ReloadEmailHandler to run.
                navigation.openMenuTarget(
                    successTitle = screen.getString(R.string.email_registered),
                    successDrawable = R.drawable.medium_success_email_mobile,
                    successDescription = null,
                    menuTarget = MenuTarget.MY_PROFILE,
                    flow = UpdateType.EMAIL,
                    isUnlockCard = false
                )
            }
        }
    }
}
