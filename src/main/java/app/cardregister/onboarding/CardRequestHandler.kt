/*
 * Runs tracker with the CARD_REQUEST_ADAPTED flow params and two callbacks,
 * OnAdaptRequestFailureAction then CardRegisterSuccessAction; both end by calling
 * submitCardRequest for this user.
 */
package app.cardregister.onboarding

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class CardRequestHandler(private val viewModel: OnboardingViewModel) : (UserModel) -> Unit {
    override fun invoke(it: UserModel) {
        viewModel.tracker.execute(GetRegisterFlowUseCase.Params(UserFlow.CARD_REQUEST_ADAPTED, false), OnAdaptRequestFailureAction(viewModel, it), CardRegisterSuccessAction(viewModel, it))
    }
}
