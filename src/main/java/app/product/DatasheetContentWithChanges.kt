/*
 * Composable wrapper that always renders the stored datasheet model through ProductInfo, with no
 * empty check.
 */
package app.product

import androidx.compose.runtime.Composable
import product.model.DatasheetModel

class DatasheetContentWithChanges(
    val item: DatasheetModel
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        ProductInfo(item)
    }
}
