/*
 * Error callback that falls back to fetching the ACCESS register flow with false. Its failure goes
 * to BalanceErrorHandler and its result to AccessResultHandler, and both of those update
 * loginState.
 */
package app.myaccount2

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class RegisterFlowErrorHandler(private val viewModel: AccessMyAccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.registerFlowUseCase.execute(
            params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false),
            onError = BalanceErrorHandler(viewModel),
            onSuccess = AccessResultHandler(viewModel)
        )
    }
}
