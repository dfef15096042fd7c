/*
 * Reacts to a failed request by running the ACCOUNT register-flow lookup, sending its error to
 * customerState and its result to AccountSelectionSuccess.
 */
package app.login2

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class AccountRequestFailure(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.accessManager.execute(GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false), ShowCustomerStateError(viewModel), AccountSelectionSuccess(viewModel))
    }
}
