/*
 * Success callback for the tracker step: runs registerInteractor with DeleteUserUseCase params for
 * the received user, then OnCardAdaptedAction submits the captured result, not that argument.
 */
package app.cardregister.onboarding

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel

class CardRegisterSuccessAction(private val viewModel: OnboardingViewModel, private val result: UserModel) : (UserModel) -> Unit {
    override fun invoke(it: UserModel) {
        viewModel.registerInteractor.execute(DeleteUserUseCase.Params(it), onSuccess = OnCardAdaptedAction(viewModel, result))
    }
}
