/*
 * Captures the fragment and three amounts (total price, total paid, advanced amount). Invoking
 * this composable object calls renderAdvancePaymentCard with them in that order. Nothing is
 * computed or reformatted here.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import androidx.compose.runtime.Composable

class AdvancePaymentSummaryRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val totalPrice: Double,
    @JvmField val totalPaid: Double,
    @JvmField val advancedAmount: Double,
) {

    /**
     * Re-runs renderAdvancePaymentCard with the captured amounts.
     */
    @Composable
    operator fun invoke() {
        fragment.renderAdvancePaymentCard(
            totalPrice,
            totalPaid,
            advancedAmount
        )
    }
}
