/*
 * Fills a lazy grid with one cell per label. Each cell takes its span from ProductTypeLambda and
 * is drawn by GridItemContent, which receives the whole list and spacing as its overlay width.
 */
package app.addresses

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

class GridBuilder(
    private val labels: List<String>,
    private val spacing: Float
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            items = labels,
            key = null,
            span = ProductTypeLambda(labels),
        ) { item -> GridItemContent(item, labels, spacing) }
    }
}
