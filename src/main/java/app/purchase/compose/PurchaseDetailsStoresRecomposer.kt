/*
 * Composable function object that only calls renderStores on the captured PurchaseDetailsFragment
 * each time it is invoked.
 */
package app.purchase.compose

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

class PurchaseDetailsStoresRecomposer(
    @JvmField val fragment: PurchaseDetailsFragment,
) {

    /**
     * Re-runs renderStores.
     */
    @Composable
    operator fun invoke() {
        fragment.renderStores()
    }
}
