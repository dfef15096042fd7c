/*
 * Handles a tap on a product card by turning the product's selection and its variation count into
 * LiveIntention events sent through onEvent.
 */
package br.com.garnovel.feature_my_account.live

import app.live.BraleLioModel

class ProductClickAction(
    private val product: BraleLioModel,
    private val onEvent: ((LiveIntention) -> Unit),
    private val isClickable: Boolean,
    private val skuList: List<String>,
    private val screen: LiveScreen
) : () -> Unit {
    override fun invoke() {
        val sheetSelected = product.selected
        val variations = product.variationProducts
        // True for zero or one variation, which lets the product be added directly.
        val variationsVerify = variations.isEmpty() || variations.size == 1

        when {
            // A selected product is deselected even when isClickable is false, because this branch
            // is checked first.
            sheetSelected -> {
                onEvent(LiveIntention.RemoveItemSelected(product))
            }
            variationsVerify -> {
                if (isClickable) {
                    // With one variation its SKU is used, and with none the product's own SKU.
                    val sku = variations.firstOrNull()?.variationProductSku ?: product.sku
                    onEvent(LiveIntention.AddItemSelected(product, sku))
                    onEvent(LiveIntention.SetShowSnackbar(true))

                    // Skips the post when skuList already holds this SKU.
                    if (!skuList.contains(product.sku)) {
                        onEvent(LiveIntention.PostProductIntention(product.sku))
                    }
                }
            }
            else -> {
                if (isClickable) {
                    val closeAction = LiveOpenAction(onEvent)
                    onEvent(LiveIntention.ShowProductVariationsBottomSheet(product, screen, closeAction))
                }
            }
        }
    }
}
