/*
 * Deletes each status request it receives through the view model's descriptionUpdater, with no
 * success callback.
 */
package inactivate.card

import app.onboarding.DeleteStatusRequestUseCase
import app.userdata.StatusRequestModel

class StatusRequestHandler(
    val viewModel: TorneLorViewModel
) : (StatusRequestModel) -> Unit {

    override fun invoke(statusRequest: StatusRequestModel) {
        viewModel.descriptionUpdater.execute(DeleteStatusRequestUseCase.Params(statusRequest))
    }
}
