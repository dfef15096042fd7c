/*
 * Failure callback that stops loading and keeps the throwable as codeError, leaving the general
 * error untouched.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class CodeErrorUpdater(
    private val viewModel: ConfirmNumberViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.getState().copy(isLoading = false, codeError = error))
    }
}
