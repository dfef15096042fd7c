/*
 * Receives the fetched status request and passes it, wrapped in params, to the view model's
 * delete-status-request use case.
 */
package app.profile.lambdas

import app.onboarding.DeleteStatusRequestUseCase
import app.userdata.StatusRequestModel

class StatusRequestHandler(private val viewModel: ProfileViewModel) :
    (StatusRequestModel) -> Unit {
    override fun invoke(statusRequest: StatusRequestModel) {
        viewModel.updateStatusUseCase.execute(DeleteStatusRequestUseCase.Params(statusRequest))
    }
}
