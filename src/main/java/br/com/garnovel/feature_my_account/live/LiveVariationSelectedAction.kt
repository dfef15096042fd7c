/*
 * Handles a chosen variation: it sends AddItemSelected with the product and the variation's SKU,
 * then requests a wish-list add for the product's own SKU unless skuListIntent already holds it,
 * and then calls onDone.
 */
package br.com.garnovel.feature_my_account.live
import app.live.LiveVariationProductModel
import app.live.BraleLioModel


class LiveVariationSelectedAction(
    private val viewModel: LiveViewModel,
    private val variationModel: BraleLioModel,
    private val onDone: () -> Unit,
) : (LiveVariationProductModel) -> Unit {
    override fun invoke(variation: LiveVariationProductModel) {

        val variationName = variation.variationProductSku
        val productModel = variationModel
        viewModel.handleAction(
            LiveIntention.AddItemSelected(
                productModel,
                sku = variationName
            )
        )

        // The check uses the product SKU, not the variation SKU. The list grows only in the
        // success callback, so until that runs, the same SKU passes this check again.
        val effectiveSku = productModel.sku
        if (effectiveSku !in viewModel.state.skuListIntent) {
            viewModel.wishListUseCase.execute(
                effectiveSku,
                onSuccess = LiveAddToListAction(viewModel, effectiveSku)
            )
        }
        // Called without waiting for the wish-list request.
        onDone.invoke()
    }
}
