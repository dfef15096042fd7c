package br.com.garnovel.feature_card.update_email.confirm_email

/**
 * Updates the screen state with the code error.
 */
class GenericErrorHandler(
    private val viewModel: ConfirmEmailViewModel
) : (Throwable) -> Unit {

    /**
     * Leaves isLoading unchanged, unlike CodeErrorHandler, so a running load stays shown.
     */
    override fun invoke(error: Throwable) = viewModel.setState(viewModel.state.copy(codeError = error))
}
