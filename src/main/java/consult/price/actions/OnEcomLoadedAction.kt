/*
 * Stores a successfully loaded ecom product in the view model state, ends loading and inverts
 * isProductEmpty.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import product.model.EcomProductModel

internal class OnEcomLoadedAction(
    private val viewModel: ConsultProductPriceViewModel
) : (EcomProductModel) -> Unit {
    override fun invoke(ecomProductModel: EcomProductModel) {
        // The flag changes relative to the prior state, and the ecom error action negates it too.
        // From the default true, either action leaves it false.
        viewModel.setState {
            copy(
                isLoading = false,
                ecomProductModel = ecomProductModel,
                isProductEmpty = !isProductEmpty
            )
        }
    }
}
