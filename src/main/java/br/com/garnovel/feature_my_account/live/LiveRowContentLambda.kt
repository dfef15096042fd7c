package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.lazy.LazyListScope
import app.live.BraleLioModel

class LiveRowContentLambda(
    private val items: List<BraleLioModel>?,
    private val screen: LiveScreen,
    private val selectedItems: List<BraleLioModel>,
    private val booleanFlag: Boolean,
    private val onEvent: (LiveIntention) -> Unit,
    private val wishlist: List<String>,
    private val flags: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyScope: LazyListScope) {
        // A null or empty list adds no items at all.
        if (!items.isNullOrEmpty()) {
            // Prefer the selected version of each product when there is one
            val fullList = items.map { product ->
                selectedItems.firstOrNull {
                    // The first selected match wins; matches that are not selected are ignored.
                    it.productId == product.productId && it.selected
                } ?: product
            }

            // With key = null, item state follows the position, not the product. For example,
            // product 7 with a selected copy in selectedItems is shown as that copy.
            val itemContent = LiveItemsContentLambda(
                fullList,
                screen,
                booleanFlag,
                onEvent,
                wishlist,
                flags
            )
            lazyScope.items(
                count = fullList.size,
                key = null,
                contentType = ListItemGetLambda(fullList)
            ) { index -> itemContent(this, index) }
        }
    }
}
