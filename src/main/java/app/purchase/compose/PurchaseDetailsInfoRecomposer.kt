package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import kotlin.Unit

class PurchaseDetailsInfoRecomposer(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val changedFlags: Int,
) : a60.o_2(2), z50.n_2 {

    /**
     * Re-runs renderInfo. Bit 0 of the passed flags is always set, whatever changedFlags holds.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k1.j_2
        PurchaseDetailsFragment.renderInfo(fragment, composer, changedFlags or 1)
        return Unit
    }
}
