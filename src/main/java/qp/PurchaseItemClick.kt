/*
 * Click callback for one purchase row: a non-null item first saves the pager's current page into
 * selectedId, null without a pager, then opens the item as a deep link; a null item does nothing.
 */
package qp

import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import kotlin.jvm.internal.Lambda
import purchasehistory.PurchaseHistoricDetailModel

class PurchaseItemClick(
    val item: PurchaseHistoricDetailModel?,
    val fragment: PurchaseHistoricFragment
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        item?.apply {
            fragment.viewModel.selectedId = fragment.pager?.currentPage
            fragment.navigator.openDeepLink(this)
        }
    }
}
