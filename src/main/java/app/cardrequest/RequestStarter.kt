/*
 * Second step of onCompleted: the status the repository read is handed to requestManager for
 * deletion, and that outcome is posted to unitResults.
 */
package app.cardrequest

import app.onboarding.DeleteStatusRequestUseCase
import app.userdata.StatusRequestModel

class RequestStarter(private val viewModel: CardRequestViewModel) : (StatusRequestModel) -> Unit {
    override fun invoke(value: StatusRequestModel) {
        viewModel.requestManager.execute(
            DeleteStatusRequestUseCase.Params(value),
            UnitResultErrorReporter(viewModel),
            UnitResultEmitter(viewModel)
        )
    }

}
