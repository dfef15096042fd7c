package my_card.actions

import app.fragments.postSuccess
import service.model.ServiceDetailsModel

/**
 * Posts service details to storeState; failures go there through DeliveryErrorHandler.
 */
class DeliveryHandler(
    private val viewModel: PurchaseViewModel
) : (ServiceDetailsModel) -> Unit {
    override fun invoke(p1: ServiceDetailsModel) {
        viewModel.storeState.postSuccess(p1)
    }
}
