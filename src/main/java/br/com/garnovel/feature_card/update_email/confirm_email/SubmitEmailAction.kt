/*
 * Sends the captured e-mail and the current pin to the view model as a ValidCodeEmail action.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class SubmitEmailAction(
    private val viewModel: ConfirmEmailViewModel,
    private val email: String
) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(ConfirmEmailAction.ValidCodeEmail(email, viewModel.state.pinInputText))
    }
}
