/*
 * Selects a product using the current LiveViewState. A product with zero or one variation is added
 * under its own SKU, while any other opens the variations bottom sheet.
 */
package br.com.garnovel.feature_my_account.live

import app.live.BraleLioModel

class ProductSelectAction(
    private val product: BraleLioModel,
    private val onEvent: ((LiveIntention) -> Unit),
    private val state: LiveViewState
) : () -> Unit {
    override fun invoke() {
        val variations = product.variationProducts
        val variationsVerify = variations.isEmpty() || variations.size == 1

        if (variationsVerify) {
            onEvent(
                LiveIntention.AddItemSelected(
                    product, product.sku
                )
            )
        } else {
            // Falls back to a new LiveScreen when the state holds none.
            val screen = state.contextScreen ?: LiveScreen()
            val shellBottomSheet = ShowDialogAction(onEvent)

            onEvent(
                LiveIntention.ShowProductVariationsBottomSheet(
                    product, screen, shellBottomSheet
                )
            )
        }

        // Runs after either branch, unlike in ProductClickAction, so opening the sheet also posts
        // the intention once per new SKU.
        if (!state.skuListIntent.contains(product.sku)) {
            onEvent(LiveIntention.PostProductIntention(product.sku))
        }
    }
}
