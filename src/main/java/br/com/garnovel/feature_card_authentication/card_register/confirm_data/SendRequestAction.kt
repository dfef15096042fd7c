/*
 * Starts the presenter's standard send request through handleAction.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class SendRequestAction(val presenter: ConfirmDataPresenter) : () -> Unit {

    override fun invoke() {
        // Passes false, the same value as SendRequest's default.
        presenter.handleAction(ConfirmDataEvent.SendRequest(false))
    }
}
