/*
 * Failure callback for authManager: stores the thrown error in a copy of the view state and turns
 * loading off.
 */
package app.cardregister.onboarding

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class CardRequestErrorHandler(private val viewModel: OnboardingViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false, error = it))
    }
}
