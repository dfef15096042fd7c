package br.com.garnovel.feature_card.update_email.confirm_email

/**
 * Stops loading and updates the screen state with the code error.
 */
class CodeErrorHandler(
    private val viewModel: ConfirmEmailViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Unlike ErrorStateUpdater, this fills codeError and leaves error untouched.
        viewModel.setState(
            viewModel.state.copy(isLoading = false, codeError = error)
        )
    }
}
