package qp

import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import kotlin.jvm.internal.Lambda
import purchasehistory.PurchaseHistoricModel
import androidx.compose.runtime.Composer

class PurchaseHistoricContent(
    val fragment: PurchaseHistoricFragment,
    val items: List<PurchaseHistoricModel>,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        fragment.renderOrderList(
            items,
            composer,
            changedFlags or 1
        )
    }
}
