/*
 * Composable function object that only calls renderPaymentNumber on the captured
 * PurchaseAdvancePaymentFragment each time it is invoked.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseAdvancePaymentFragment
import androidx.compose.runtime.Composable

class PurchaseAdvanceSectionRecomposer(
    @JvmField val fragment: PurchaseAdvancePaymentFragment,
) {

    /**
     * Re-runs renderPaymentNumber.
     */
    @Composable
    operator fun invoke() {
        fragment.renderPaymentNumber()
    }
}
