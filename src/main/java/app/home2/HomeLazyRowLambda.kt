/*
 * Fills a lazy list with one item per order from the fragment, then appends one trailing item.
 * With 3 orders, the list therefore has 4 entries.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListScope
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class HomeLazyRowLambda(private val fragment: MyAccountHomeFragment) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        fragment.getOrders().also { list ->
            lazyRow.items(
                count = list.size,
                contentType = IndexedItemLambda(list, NullLambda),
                itemContent = AccountItemsContent(fragment, list)
            )

        }
        lazyRow.item(
            content = HomeItemLambda(fragment)
        )
    }
}
