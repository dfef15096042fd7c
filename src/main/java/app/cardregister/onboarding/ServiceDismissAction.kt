package app.cardregister.onboarding

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

/**
 * Closing the service sheet leaves the onboarding. Requires navigation to be a CepRegisterFlowView,
 * like RetryCardAction.
 */
class ServiceDismissAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).goBack()
    }
}
