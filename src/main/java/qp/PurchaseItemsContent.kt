/*
 * Composes one purchase row per list index, reading the item from the shared state and mapping it
 * to the PurchaseItem fields with empty-string or zero fallbacks; PurchaseListContent calls it for
 * each index.
 */
package qp

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import app.purchases.PurchaseItem
import purchasehistory.PurchaseHistoricDetailModel
import purchasehistory.PurchaseLocal
import app.format.asCurrency
import app.format.capitalizeWords
import app.format.formatDate
import app.format.parseDate

class PurchaseItemsContent(
    val itemsState: MutableState<List<PurchaseHistoricDetailModel>>,
    val fragment: PurchaseHistoricFragment
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The first row gets 12 dp of space above and the last gets 12 dp below; a one-item list
        // gets both.
        if (index == 0) {
            Spacer(Modifier.height(12.dp))
        }

        // getOrNull keeps an index past the current list from throwing; such a row shows empty
        // fields and a click that does nothing.
        val item = itemsState.value.getOrNull(index)

        PurchaseItem(
            Modifier.padding(vertical = 12.dp),
            item?.let {
                // A date that cannot be parsed is shown as empty text
                try {
                    it.date.parseDate().formatDate()
                } catch (e: Exception) {
                    ""
                }
            }.orEmpty(),
            item?.products?.firstOrNull()?.name.orEmpty(),
            item?.let { it.value.asCurrency() }.orEmpty(),
            item?.paymentMethod?.description.orEmpty(),
            when {
                // Fuel-station purchases show a fixed label instead of the store nickname, which
                // is otherwise title-cased.
                item?.purchaseLocal == PurchaseLocal.FUEL_STATION -> "Estação Aurora"
                else -> item?.storeNickname?.capitalizeWords()
            }.orEmpty(),
            item?.productsQuantity ?: 0,
            PurchaseItemClick(
                item = item,
                fragment = fragment
            )
        )

        if (index == itemsState.value.lastIndex) {
            Spacer(Modifier.height(12.dp))
        }
    }
}
