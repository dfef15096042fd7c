/*
 * Posts any Throwable it receives into the view model's storeState as an exception.
 */
package my_card.actions

import app.fragments.postException

class DeliveryErrorHandler(
    private val viewModel: PurchaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.storeState.postException(error)
    }
}
