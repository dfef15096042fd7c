package app.cardregister.onboarding

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingAction
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

/**
 * The card register's start leaves the onboarding for the basic data, which read the card-register
 * user saved at the card access (its CPF).
 */
class ServiceDismissAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(OnboardingAction.NavigateNextAction)
    }
}
