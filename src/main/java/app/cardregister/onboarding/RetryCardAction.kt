/*
 * Calls retry on the view model's navigation cast to CepRegisterFlowView; any other navigation
 * type throws ClassCastException.
 */
package app.cardregister.onboarding

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class RetryCardAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).retry()
    }
}
