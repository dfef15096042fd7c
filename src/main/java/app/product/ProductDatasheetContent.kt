/*
 * Chooses the datasheet body: with no attributes it shows the shared empty header inside
 * LoadingContent, otherwise ProductInfo for the datasheet.
 */
package app.product

import app.shimmer.LoadingContent
import product.model.DatasheetModel

class ProductDatasheetContent(
    val datasheet: DatasheetModel,
    val isLoading: Boolean
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        if (datasheet.attributes.isEmpty()) {
            // isLoading is read only in this branch, so a datasheet with attributes ignores it.
            LoadingContent(
                enabled = isLoading,
                content = ProductComposables.emptyDatasheetContent
            )
        } else {
            ProductInfo(datasheet)
        }
    }
}
