/*
 * Posts each received ServiceDetailsModel into the view model's storeState as a success.
 */
package my_card.actions

import app.fragments.postSuccess
import service.model.ServiceDetailsModel

class DeliveryHandler(
    private val viewModel: PurchaseViewModel
) : (ServiceDetailsModel) -> Unit {
    override fun invoke(details: ServiceDetailsModel) {
        viewModel.storeState.postSuccess(details)
    }
}
