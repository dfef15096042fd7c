/*
 * A composable wrapper that passes the description int to the fragment's renderDetailRow.
 */
package app.purchase.compose

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

@Suppress("FunctionName")
@Composable
fun PurchaseDetailsRowUpdate(viewModel: PurchaseDetailsFragment, description: Int) {
    viewModel.renderDetailRow(description)
}
