package my_card.actions

import app.fragments.postException

/**
 * A (Throwable) -> Unit callback that reports the error on onlinePurchaseState.
 */
class OnlinePermissionErrorHandler(
    private val viewModel: PurchaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.onlinePurchaseState.postException(p1)
    }
}
