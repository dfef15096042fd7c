/*
 * On a successful code request, clears loading and error, stores the returned guid, then starts
 * the timer with a null argument.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import app.model.CommunicationModel

class ResultStateHandler(private val presenter: ConfirmEmailViewModel) :
    (CommunicationModel) -> Unit {
    override fun invoke(it: CommunicationModel) {
        presenter.setState(presenter.state.copy(isLoading = false, error = null, guid = it.guid))
        presenter.startTimer(null)
    }
}
