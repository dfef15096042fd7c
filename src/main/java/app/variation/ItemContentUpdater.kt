/*
 * Renders one fixed product by calling the sheet's ProductItem each time it is composed.
 */
package app.variation

import androidx.compose.runtime.Composable
import app.live.LiveVariationProductModel

class ItemContentUpdater(
    private val owner: VariationSheet,
    private val item: LiveVariationProductModel,
) {
    @Composable
    operator fun invoke() {
        owner.ProductItem(item)
    }
}
