/*
 * A composable entry point that only calls renderWarranty on the given fragment.
 */
package app.purchase.compose

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

@Suppress("FunctionName")
@Composable
fun PurchaseDetailsContentUpdate(viewModel: PurchaseDetailsFragment) {
    viewModel.renderWarranty()
}
