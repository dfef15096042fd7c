/*
 * Dismisses the cached installments sheet and clears the fragment's reference, so
 * ShowInstallmentsSheetAction builds a fresh one next time.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class DismissInstallmentsSheetAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.detailSheet?.dismissAllowingStateLoss()
        fragment.detailSheet = null
    }
}
