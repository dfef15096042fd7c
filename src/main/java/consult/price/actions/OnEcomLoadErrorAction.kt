/*
 * On an ecom load failure, ends loading, stores an empty EcomProductModel and inverts
 * isProductEmpty. The received error is not written to state.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import product.model.EcomProductModel

internal class OnEcomLoadErrorAction(
    private val viewModel: ConsultProductPriceViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState {
            copy(
                isLoading = false,
                ecomProductModel = EcomProductModel(),
                isProductEmpty = !isProductEmpty
            )
        }
    }
}
