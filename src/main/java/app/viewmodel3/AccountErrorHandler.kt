/*
 * Handles any error by rerunning the ACCOUNT register flow through solicitationModel, sending a
 * new failure to PlansErrorHandler and a result to OnUserSelectedAction.
 */
package app.viewmodel3

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class AccountErrorHandler(
    private val viewModel: SeltaDorSolicitationViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.solicitationModel.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
            PlansErrorHandler(viewModel),
            OnUserSelectedAction(viewModel)
        )
    }
}
