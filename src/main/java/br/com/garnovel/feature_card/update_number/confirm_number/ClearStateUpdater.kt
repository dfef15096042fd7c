/*
 * Success callback for code validation that ignores the response and only turns loading off and
 * clears codeError.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import app.sms.ValidateCodeSmsModel

class ClearStateUpdater(
    private val viewModel: ConfirmNumberViewModel
) : (ValidateCodeSmsModel) -> Unit {
    override fun invoke(response: ValidateCodeSmsModel) {
        viewModel.setState(viewModel.getState().copy(isLoading = false, codeError = null))
    }
}
