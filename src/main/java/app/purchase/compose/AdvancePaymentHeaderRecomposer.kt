/*
 * Composable function object that, when invoked, calls renderHeader on the captured
 * PurchaseAdvancePaymentFragment and adds nothing of its own.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import androidx.compose.runtime.Composable

class AdvancePaymentHeaderRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
) {

    /**
     * Re-runs renderHeader.
     */
    @Composable
    operator fun invoke() {
        fragment.renderHeader()
    }
}
