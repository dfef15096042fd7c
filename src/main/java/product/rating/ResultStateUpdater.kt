/*
 * Completion callback that stops loading on a captured state and, on success, sets dark mode from
 * the physical-store flag.
 */
package product.rating

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

class ResultStateUpdater(
    private val viewModel: RatingViewModel,
    private val state: ProductRatingViewState
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        viewModel.setState(state.copy(isLoading = false))
        if (success) {
            // Reads the flag from the view model's current state after setState has run, not from
            // the captured copy.
            viewModel.navigation.setDarkMode(viewModel.state.isFromPhysicalStore)
        }
    }
}
