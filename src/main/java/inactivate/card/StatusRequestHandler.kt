package inactivate.card

import app.onboarding.UpdateStatusUseCase2
import app.userdata.StatusRequestModel

class StatusRequestHandler(
    val viewModel: TorneLorViewModel
) : (StatusRequestModel) -> Unit {

    /**
     * Hands the loaded status request to descriptionUpdater without inspecting it.
     */
    override fun invoke(statusRequest: StatusRequestModel) {
        viewModel.descriptionUpdater.execute(UpdateStatusUseCase2.Params(statusRequest))
    }
}
