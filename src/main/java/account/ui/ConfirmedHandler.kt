/*
 * Handles the result of a confirmation. Anything other than true posts an exception to the owner's
 * uiState. True runs the use case held in owner.deleteLazy for the ACCOUNT flow with the logged
 * user, sending errors to ReportCheckFailure and the loaded user to UserLoadedHandler.
 */
package account.ui

import app.fragments.postException
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class ConfirmedHandler(
    val owner: AccountViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // An unconfirmed (false or missing) result posts a bare Exception, and nothing further
        // runs.
        if (it != true) {
            postException(owner.uiState, Exception())
        } else {
            // The chain continues only through callbacks. UserLoadedHandler receives the UserModel
            // this call produces and starts the next step.
            owner.deleteLazy.value.execute(
                params = GetRegisterFlowUseCase.Params(
                    flow = UserFlow.ACCOUNT,
                    shouldGetLoggedUser = true,
                ),
                onError = ReportCheckFailure(owner),
                onSuccess = UserLoadedHandler(owner),
            )
        }
    }
}
