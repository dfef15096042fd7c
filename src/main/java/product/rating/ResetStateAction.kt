package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

/**
 * Callback that resets productImageValue to empty by copying the view model's current state,
 * keeping all other fields.
 */
class ResetStateAction(
    private val viewModel: RatingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(productImageValue = ""))
    }
}
