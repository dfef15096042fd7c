package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel

internal class ErrorHandler2(private val viewModel: CardPasswordViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Same update as ErrorHandler: loading off, error stored, all other fields kept.
        viewModel.state = viewModel.state.copy(isLoading = false, error = error)
    }
}
