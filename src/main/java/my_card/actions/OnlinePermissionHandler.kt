/*
 * Posts the received Boolean into the view model's onlinePurchaseState as a success.
 */
package my_card.actions

import app.fragments.postSuccess

class OnlinePermissionHandler(
    private val viewModel: PurchaseViewModel
) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        viewModel.onlinePurchaseState.postSuccess(allowed)
    }
}
