/*
 * Captures one detail row's titles, values, optional icon and optional description when it is
 * built. When invoked, it passes them unchanged to the fragment's renderDetails.
 */
package purchase.detail

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.purchase_historic.detail.ProductPurchasedDetailFragment

class PurchaseInfoRowContent(
    private val f: ProductPurchasedDetailFragment,
    private val title: String,
    private val value: String,
    private val secondaryTitle: String,
    private val secondaryValue: String,
    private val icon: Int?,
    private val description: String?,
) {

    @Composable
    operator fun invoke() {
        f.renderDetails(title, value, secondaryTitle, secondaryValue, icon, description)
    }
}
