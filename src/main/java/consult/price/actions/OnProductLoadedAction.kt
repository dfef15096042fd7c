/*
 * Stores loaded store product details, ends loading and clears any earlier error in a single state
 * copy, so no failure from a previous attempt stays visible with the new details.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import product.model.StoreProductDetailsModel

internal class OnProductLoadedAction(
    private val viewModel: ConsultProductPriceViewModel
) : (StoreProductDetailsModel) -> Unit {
    override fun invoke(productDetails: StoreProductDetailsModel) {
        viewModel.setState {
            copy(
                isLoading = false,
                error = null,
                productDetails = productDetails
            )
        }
    }
}
