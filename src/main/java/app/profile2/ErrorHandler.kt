/*
 * Error callback that ends loading and stores the error in the card password view model state.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel

internal class ErrorHandler(private val viewModel: CardPasswordViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.state = viewModel.state.copy(isLoading = false, error = error)
    }
}
