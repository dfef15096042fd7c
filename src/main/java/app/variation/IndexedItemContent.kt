/*
 * Adapts a lazy-grid item slot to the sheet: for each index it takes the matching product and
 * hands rendering to the sheet's ProductItem.
 */
package app.variation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.live.LiveVariationProductModel

class IndexedItemContent(
    private val owner: VariationSheet,
    private val items: List<LiveVariationProductModel>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        owner.ProductItem(items[index])
    }
}
