/*
 * Turns a code validation result into screen state, stopping loading and either setting or
 * clearing the code error.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import model.validation.ValidateCodeEmailModel

class EmailCheckResultHandler(
    private val viewModel: ConfirmEmailViewModel,
) : (ValidateCodeEmailModel) -> Unit {

    override fun invoke(result: ValidateCodeEmailModel) {
        // Only a confirmation value of exactly 1 counts as confirmed; any other value, such as 0,
        // takes the error branch.
        val isCodeConfirmed = result.confirmation == 1
        viewModel.setState(
            if (isCodeConfirmed) {
                viewModel.state.copy(
                    isLoading = false,
                    codeError = null
                )
            } else {
                viewModel.state.copy(
                    isLoading = false,
                    codeError = Throwable()
                )
            }
        )
    }
}
