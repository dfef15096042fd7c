package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import kotlin.Unit

class PurchaseAdvanceSectionRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val changedFlags: Int,
) : a60.o_2(2), z50.n_2 {

    /**
     * Re-runs renderPaymentNumber. Bit 0 of the passed flags is always set, whatever changedFlags
     * holds.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k1.j_2
        PurchaseAdvancePaymentFragment.renderPaymentNumber(fragment, composer, changedFlags or 1)
        return Unit
    }
}
