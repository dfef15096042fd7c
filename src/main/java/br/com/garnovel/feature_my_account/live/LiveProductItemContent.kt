/*
 * A composable callable that hands its stored product, clickability flag, event sink and SKU list
 * to LiveScreen.showProductItem each time it is invoked inside a composition.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable
import app.live.BraleLioModel

/**
 * Renders one product item again with the captured arguments.
 */
class LiveProductItemContent(
    private val screen: LiveScreen,
    private val product: BraleLioModel,
    private val isClickable: Boolean,
    private val onEvent: (LiveIntention) -> Unit,
    private val skuList: List<String>,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        screen.showProductItem(product, isClickable, onEvent, skuList)
    }
}
