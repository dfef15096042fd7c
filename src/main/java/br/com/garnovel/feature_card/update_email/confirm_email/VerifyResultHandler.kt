/*
 * Handles an e-mail registration result by ending loading, then either sending three e-mail codes
 * or passing the message on.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import data.register.RegisterEmailModel

class VerifyResultHandler(
    private val viewModel: ConfirmEmailViewModel,
    private val callback: (String?) -> Unit,
) : (RegisterEmailModel) -> Unit {

    override fun invoke(result: RegisterEmailModel) {
        viewModel.setState(viewModel.state.copy(isLoading = false, error = null))

        // Only success equal to true proceeds; false and null both hand result.message, possibly
        // null, to the callback.
        if (result.success == true) {
            viewModel.navigation.hideList()
            viewModel.sendEmailCode("br.com.garnovel.TemporaryGuidEmail")
            viewModel.sendEmailCode("br.com.garnovel.CurrentEmailTimerTime")
            viewModel.sendEmailCode("br.com.garnovel.InputEmail")
        } else {
            callback(result.message)
        }
    }
}
