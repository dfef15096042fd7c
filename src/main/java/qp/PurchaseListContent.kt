/*
 * Adds one lazy list entry per purchase in the state, creating a single PurchaseItemsContent per
 * call and handing it each index; the count is read when the list content is built.
 */
package qp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import purchasehistory.PurchaseHistoricDetailModel

class PurchaseListContent(
    val itemsState: MutableState<List<PurchaseHistoricDetailModel>>,
    val fragment: PurchaseHistoricFragment
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val content = PurchaseItemsContent(itemsState, fragment)
        scope.items(itemsState.value.size) { index -> content(this, index) }
    }
}
