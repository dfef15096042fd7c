/*
 * Posts a loaded ProductDetailModel to productDetailState as a success, the same state
 * ReportErrorAction fills on failure.
 */
package app.purchase.compose

import app.fragments.postSuccess
import product.model.ProductDetailModel

class ReportResultAction(private val owner : PurchaseDetailsViewModel) : (ProductDetailModel) -> Unit{
    override fun invoke(model: ProductDetailModel): Unit {
        owner.productDetailState.postSuccess(model)
    }
}
