/*
 * Dismisses the cached QR code dialog and clears infoSheet, so ShowTrackingSheetAction creates a
 * new one next time.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class DismissTrackingSheetAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.infoSheet?.dismissAllowingStateLoss()
        fragment.infoSheet = null
    }
}
