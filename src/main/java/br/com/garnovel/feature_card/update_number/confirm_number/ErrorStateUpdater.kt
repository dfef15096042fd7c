/*
 * Failure callback that stops loading and stores the throwable as the general error, not
 * codeError.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class ErrorStateUpdater(
    private val viewModel: ConfirmNumberViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.getState().copy(isLoading = false, error = error))
    }
}
