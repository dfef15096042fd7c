/*
 * Success callback for the user update: it clears loading, then dispatches NavigateNextAction to
 * open the basic-data step.
 */
package br.com.garnovel.feature_card_authentication.card_register.onboarding

class OnboardingResultHandler(private val viewModel: OnboardingViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.setState(viewModel.state.copy(isLoading = false))
        viewModel.dispatch(action = OnboardingAction.NavigateNextAction)
    }
}
