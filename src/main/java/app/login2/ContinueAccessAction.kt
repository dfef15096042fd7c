/*
 * Continues the access flow in three steps: deletes the user held in customerState through the
 * navigator when one is present, requests the ACCOUNT register flow with StartAccountFlow on
 * success, then calls continueFlow on accessViewModel.
 */
package app.login2

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class ContinueAccessAction(private val fragment: AccessInformPasswordFragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {
            with(viewModel) {
                customerState.value.data?.let {
                    navigator.execute(
                        DeleteUserUseCase.Params(it),
                        ErrorHandler(viewModel),
                        SuccessHandler(viewModel)
                    )
                }
                // Runs whether or not customerState held a user, and no error callback is passed
                // here.
                accessManager.execute(GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false), onSuccess = StartAccountFlow(viewModel))
                (accessViewModel as CepRegisterFlowView).continueFlow()
            }
        }
    }
}
