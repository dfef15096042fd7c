/*
 * Stores the arguments of one renderInfoRow call on a PurchaseAdvancePaymentFragment and replays
 * them whenever it is invoked as a composable.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import androidx.compose.runtime.Composable

class PaymentSummaryRowRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
    @JvmField val label: String,
    @JvmField val iconRes: Int,
    @JvmField val highlighted: Boolean,
    @JvmField val caption: String,
    @JvmField val value: String,
) {

    /**
     * Re-runs renderInfoRow with the captured arguments in the order they were received.
     */
    @Composable
    operator fun invoke() {
        // Parameter order is label, icon resource, highlighted flag, caption, value, the same
        // order AdvancePaymentSummaryColumn uses when it calls renderInfoRow directly.
        fragment.renderInfoRow(
            label,
            iconRes,
            highlighted,
            caption,
            value
        )
    }
}
