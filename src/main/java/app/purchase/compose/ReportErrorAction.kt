/*
 * Posts any thrown error to the purchase view model's productDetailState as a failure;
 * ReportResultAction posts successes there.
 */
package app.purchase.compose

import app.fragments.postException

class ReportErrorAction( purchaseDetailsViewModel: PurchaseDetailsViewModel) : (Throwable) -> Unit {
    private val owner = purchaseDetailsViewModel
    override fun invoke(error:Throwable) : Unit{
        owner.productDetailState.postException(error)
    }
}
