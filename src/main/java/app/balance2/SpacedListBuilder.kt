/*
 * Fills a lazy list with ten items, each drawn by ListItemLambdas.loadingItemLambda.
 */
package app.balance2

import androidx.compose.foundation.lazy.LazyListScope

internal object SpacedListBuilder : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(10, itemContent = ListItemLambdas.loadingItemLambda)
    }
}
