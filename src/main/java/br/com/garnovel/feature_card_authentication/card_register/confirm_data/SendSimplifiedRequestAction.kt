/*
 * Starts the presenter's send request with the simplified card solicitation flag set to true.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class SendSimplifiedRequestAction(val presenter: ConfirmDataPresenter) : () -> Unit {

    override fun invoke() {
        presenter.handleAction(ConfirmDataEvent.SendRequest(true))
    }
}
