/*
 * Turns a per-item span function into an index-based one by looking up each index's string in
 * items.
 */
package app.addresses

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

class IndexedCombiner(
    private val combiner: ProductTypeLambda,
    private val items: List<String>
) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        acc: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // An index outside items throws IndexOutOfBoundsException.
        return combiner(
            acc,
            items[index]
        )
    }
}
