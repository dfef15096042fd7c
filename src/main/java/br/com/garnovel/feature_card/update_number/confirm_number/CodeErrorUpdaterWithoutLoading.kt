/*
 * Failure callback that stores the throwable as codeError and copies every other field, isLoading
 * included, unchanged.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class CodeErrorUpdaterWithoutLoading(
    private val viewModel: ConfirmNumberViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.getState().copy(codeError = error))
    }
}
