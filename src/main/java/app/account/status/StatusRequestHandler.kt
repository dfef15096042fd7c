/*
 * Second step of requestExit: takes the status read by the request-status use case and hands it to
 * the update use case. Failure goes through LogFlowErrorHandler and success through
 * ResetResultHandler, and both land in the same result state.
 */
package app.account.status

import app.onboarding.UpdateStatusUseCase
import app.userdata.StatusRequestModel

class StatusRequestHandler(
    private val firstViewModel: StatusRequestViewModel,
) : (StatusRequestModel) -> Unit {
    override fun invoke(statusRequest: StatusRequestModel) {
        firstViewModel.flowRepository.execute(
            UpdateStatusUseCase.Params(statusRequest),
            LogFlowErrorHandler(
                firstViewModel = firstViewModel,
            ),
            ResetResultHandler(
                firstViewModel = firstViewModel,
            ),
        )
    }
}
