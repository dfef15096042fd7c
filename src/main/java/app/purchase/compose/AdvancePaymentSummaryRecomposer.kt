package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import kotlin.Unit

class AdvancePaymentSummaryRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val totalPrice: Double,
    @JvmField val totalPaid: Double,
    @JvmField val advancedAmount: Double,
    @JvmField val changedFlags: Int,
) : a60.o_2(2), z50.n_2 {

    /**
     * Re-runs renderAdvancePaymentCard with the captured amounts. The flags are passed as
     * changedFlags or 1, so 6 becomes 7 and 7 stays 7.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k1.j_2
        PurchaseAdvancePaymentFragment.renderAdvancePaymentCard(
            fragment,
            totalPrice,
            totalPaid,
            advancedAmount,
            composer,
            changedFlags or 1
        )
        return Unit
    }
}
