/*
 * Callback that records a failure on the card request home view model by copying its current state
 * with this error set.
 */
package cardrequest.home

import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewModel

internal class ErrorStateUpdater(
    private val viewModel: CardRequestHomeViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(
            viewModel.state.copy(error = error)
        )
    }
}
