package app.cardregister.onboarding

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class StartCardRequestAction(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(isLoading = true))
        // Loading is set first. CardRequestErrorHandler clears it on failure, and the success path
        // leaves it set.
        // The request starts from the card-register user; CardRequestHandler then looks for an
        // adapted request before submitting.
        viewModel.tracker.execute(
            GetRegisterFlowUseCase.Params(UserFlow.REGISTER_CARD, false),
            onError = CardRequestErrorHandler(viewModel),
            onSuccess = CardRequestHandler(viewModel)
        )
    }
}
