/*
 * Ends loading and places the throwable in state. All loaded models and flags keep their current
 * values.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel

internal class OnViewStateErrorAction(
    private val viewModel: ConsultProductPriceViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState {
            copy(isLoading = false, error = error)
        }
    }
}
