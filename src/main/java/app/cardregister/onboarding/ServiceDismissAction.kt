package app.cardregister.onboarding

import app.cardregister.view.CepDialogView
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

/**
 * Closing the service sheet leaves the onboarding by going back. Requires navigation to be the card
 * register navigator, which is a CepDialogView.
 */
class ServiceDismissAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.navigation as CepDialogView).popBackStack()
    }
}
