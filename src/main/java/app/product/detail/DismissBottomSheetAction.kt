/*
 * Dismisses the fragment's invoice dialog, if there is one, allowing state loss, then clears the
 * reference so a repeat call does nothing.
 */
package app.product.detail

import br.com.garnovel.feature_my_account.product.single_product_detail.SingleProductDetailFragment

class DismissBottomSheetAction(
    private val fragment: SingleProductDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.invoiceDialog?.dismissAllowingStateLoss()
        fragment.invoiceDialog = null
    }
}
