package app.cardregister.onboarding

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class StartCardRequestAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(isLoading = true))
        // Loading is set first. CardRequestErrorHandler clears it on failure, and the success path
        // leaves it set.
        // The adapted request starts from the customer's data on the server (loadSummary).
        viewModel.authManager.execute(onError = CardRequestErrorHandler(viewModel), onSuccess = CardRequestHandler(viewModel))
    }
}
