/*
 * Callback that posts each received StatusRequestModel into the view model's errorState as a
 * success, not an error.
 */
package card.access.viewmodel

import app.fragments.postSuccess
import app.userdata.StatusRequestModel

class BillingResultHandler(
    private val viewModel: CardAccessViewModel,
) : (StatusRequestModel) -> Unit {

    override fun invoke(statusRequest: StatusRequestModel) {
        viewModel.errorState.postSuccess(statusRequest)
    }
}
