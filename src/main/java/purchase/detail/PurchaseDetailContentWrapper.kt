/*
 * A composable callable that draws nothing itself and only delegates to the fragment's
 * renderContainer.
 */
package purchase.detail

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.purchase_historic.detail.ProductPurchasedDetailFragment

class PurchaseDetailContentWrapper(
    private val f: ProductPurchasedDetailFragment,
) {

    @Composable
    operator fun invoke() {
        f.renderContainer()
    }
}
