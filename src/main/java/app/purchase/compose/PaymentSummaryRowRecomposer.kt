package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import kotlin.Unit

class PaymentSummaryRowRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val label: String,
    @JvmField val iconRes: Int,
    @JvmField val highlighted: Boolean,
    @JvmField val caption: String,
    @JvmField val value: String,
    @JvmField val changedFlags: Int,
) : a60.o_2(2), z50.n_2 {

    /**
     * Re-runs renderInfoRow with the captured arguments in the order they were received. Only the
     * flags differ, with bit 0 forced on, so 4 becomes 5.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k1.j_2
        PurchaseAdvancePaymentFragment.renderInfoRow(
            fragment,
            label,
            iconRes,
            highlighted,
            caption,
            value,
            composer,
            changedFlags or 1
        )
        return Unit
    }
}
