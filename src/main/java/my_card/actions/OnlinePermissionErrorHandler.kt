/*
 * Posts any Throwable it receives into the view model's onlinePurchaseState as an exception.
 */
package my_card.actions

import app.fragments.postException

class OnlinePermissionErrorHandler(
    private val viewModel: PurchaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.onlinePurchaseState.postException(error)
    }
}
