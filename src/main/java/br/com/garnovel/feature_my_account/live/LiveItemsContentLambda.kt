/*
 * Draws one product row of a lazy list by taking the item at the given index and passing it, with
 * the flag and wishlist, to the screen.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.live.BraleLioModel

class LiveItemsContentLambda(
    private val items: List<BraleLioModel>,
    private val screen: LiveScreen,
    private val booleanFlag: Boolean,
    private val onEvent: (LiveIntention) -> Unit,
    private val wishlist: List<String>,
    private val flags: Int
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index lies in 0 until items.size, because the list that calls this uses that size as
        // its count.
        val item = items[index]
        screen.showProductItem(
            item,
            booleanFlag,
            onEvent,
            wishlist
        )
    }
}
