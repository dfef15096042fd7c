/*
 * Composable function object that only calls renderInfo on the captured PurchaseDetailsFragment
 * each time it is invoked.
 */
package app.purchase.compose

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

class PurchaseDetailsInfoRecomposer(
    @JvmField val fragment: PurchaseDetailsFragment,
) {

    /**
     * Re-runs renderInfo.
     */
    @Composable
    operator fun invoke() {
        fragment.renderInfo()
    }
}
