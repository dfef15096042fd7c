/*
 * Error callback that publishes a copy of a captured state with loading turned off and the given
 * throwable set.
 */
package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

class ErrorStateUpdater(
    private val viewModel: RatingViewModel,
    private val state: ProductRatingViewState
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Copies the state given at construction, not viewModel.state, so changes made since then
        // are not carried over.
        viewModel.setState(
            state.copy(
                isLoading = false,
                error = throwable
            )
        )
    }
}
