/*
 * Lazy-grid span function: each product takes one cell, except one equal to the last of exactly
 * three products, which takes two.
 */
package app.addresses

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ProductTypeLambda(val products: List<String>) :
    Function2<LazyGridItemSpanScope, String, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope, product: String): GridItemSpan {
        // The last of exactly three products takes two cells
        val type = if ((if (products.size == 3) product == products.last()
            else false)
        ) 2
        else 1
        // The match is by equality, so duplicates count too: with [a, c, c], both c entries span
        // two cells.
        return GridItemSpan(type)
    }
}
