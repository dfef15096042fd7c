/*
 * Takes a send-request response, stores it in the presenter state, and then raises ConfirmEvent.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import app.sendrequest.SendRequestDataResponseModel

class UpdateTopBarAction(val presenter: ConfirmDataPresenter) : (SendRequestDataResponseModel) -> Unit {

    override fun invoke(it: SendRequestDataResponseModel) {
        // The state is set first, so handling ConfirmEvent already sees the new sendRequestModel.
        // copy keeps every other state field.
        presenter.setState(presenter.state.copy(sendRequestModel = it))
        presenter.handleAction(ConfirmDataEvent.ConfirmEvent)
    }
}
