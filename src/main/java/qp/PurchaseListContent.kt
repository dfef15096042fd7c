package qp

import android.support.v4.media.a_2
import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import kotlin.jvm.internal.Lambda
import r1.b_2
import purchasehistory.PurchaseHistoricDetailModel
import z0.LazyListScope
import androidx.compose.runtime.MutableState

class PurchaseListContent(
    val itemsState: MutableState<List<PurchaseHistoricDetailModel>>,
    val fragment: PurchaseHistoricFragment
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The entry count and each entry's lookup both read itemsState, so they must come from the
        // same state.
        a_2.a(
            scope,
            itemsState.value.size,
            b_2.c(
                372327766,
                PurchaseItemsContent(itemsState, fragment),
                true
            )
        )
    }
}
