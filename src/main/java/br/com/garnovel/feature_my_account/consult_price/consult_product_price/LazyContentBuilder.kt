/*
 * Fills a lazy list with one single item whose content is a ProductContent, built from the shared
 * selected tab, screen, view state and event callback and invoked with the item's own
 * LazyItemScope.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import consult.price.actions.SolneVioViewState
import app.product.ProductScreenIndex

class LazyContentBuilder(
    private val selectedTab: MutableState<ProductScreenIndex>,
    private val screen: ConsultProductPriceScreen,
    private val state: SolneVioViewState,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        it.item {
            ProductContent(
                selectedTab,
                screen,
                state,
                onEvent
            )(this)
        }
    }
}
