package qp

import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import app.purchases.PurchaseItem
import kotlin.jvm.internal.Lambda
import purchasehistory.PurchaseHistoricDetailModel
import purchasehistory.PurchaseLocal
import app.format.asCurrency
import app.format.capitalizeWords
import app.format.formatDate
import app.format.parseDate
import v1.Modifier
import y0.c1_2
import y0.t1_2
import z0.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class PurchaseItemsContent(
    val itemsState: MutableState<List<PurchaseHistoricDetailModel>>,
    val fragment: PurchaseHistoricFragment
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val value: Int
        // If the caller gave no flags for index, bit 32 is set when composer.j(index) is true, and
        // 16 otherwise.
        if ((changed and 0x70) == 0) {
            value = changed or (if (composer.j(index)) 32 else 16)
        } else {
            value = changed
        }
        // Nothing changed since the last composition, so the item can be skipped
        if ((value and 0x2d1) == 0x90 && composer.s()) {
            composer.x()
            return
        }

        composer.e(1669377528)
        val modifier = Modifier
        // Adds 12 of top spacing only above the first item.
        if (index == 0) {
            c1_2.c(t1_2.j(modifier, 12f), composer, 6)
        }
        composer.G()

        // getOrNull keeps an out-of-range index from throwing. A missing item renders with empty
        // texts and quantity 0.
        val item = itemsState.value.getOrNull(index)

        PurchaseItem(
            c1_2.j(modifier, 0.0f, 12f, 1),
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
                // Fuel station purchases show this fixed name instead of the store nickname.
                item?.purchaseLocal == PurchaseLocal.FUEL_STATION -> "Estação Aurora"
                else -> item?.storeNickname?.capitalizeWords()
            }.orEmpty(),
            item?.productsQuantity ?: 0,
            PurchaseItemClick(
                item = item,
                fragment = fragment
            ),
            composer,
            6,
            0
        )

        // Adds 12 of bottom spacing only after the last item. With an empty list, lastIndex is -1
        // and never matches.
        if (index == itemsState.value.lastIndex) {
            c1_2.c(t1_2.j(modifier, 12f), composer, 6)
        }
    }
}
