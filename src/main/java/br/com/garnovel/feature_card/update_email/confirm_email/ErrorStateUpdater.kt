package br.com.garnovel.feature_card.update_email.confirm_email

/**
 * Stops loading and updates the screen state with the given error.
 */
class ErrorStateUpdater(
    private val viewModel: ConfirmEmailViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // One copy sets both fields, so loading never outlives the error.
        viewModel.setState(viewModel.state.copy(isLoading = false, error = error))
    }
}
