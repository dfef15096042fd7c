/*
 * Composable wrapper that renders the given purchase periods through the fragment's
 * renderOrderList and keeps no state of its own.
 */
package qp

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import purchasehistory.PurchaseHistoricModel

class PurchaseHistoricContent(
    val fragment: PurchaseHistoricFragment,
    val items: List<PurchaseHistoricModel>
) {

    @Composable
    operator fun invoke() {
        fragment.renderOrderList(items)
    }
}
