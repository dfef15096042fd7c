/*
 * Closes the fragment's invoice dialog while allowing state loss, then clears the fragment's
 * reference to it.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class DismissBottomSheetAction(private val fragment: BaseProductDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.invoiceDialog?.dismissAllowingStateLoss()
        fragment.invoiceDialog = null
    }
}
