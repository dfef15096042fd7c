/*
 * Sets showText to false in a copy of the view state and leaves isLoading unchanged.
 */
package app.cardregister.onboarding

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class HideLoadingAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(showText = false))
    }
}
