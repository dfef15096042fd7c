/*
 * Handles a boolean result by clearing loading and storing the result as verifyEmail. On true it
 * saves message as name and sends Empty; otherwise it sends Refresh.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

class ConfirmResultHandler(
    val presenter: JalvoNorViewModel,
    val message: String
) : (Boolean) -> Unit {
     override fun invoke(it: Boolean) {
        presenter.setState(presenter.state.copy(isLoading = false, verifyEmail = it))
        if (it) {
            presenter.setState(presenter.state.copy(name = message))
            presenter.handleAction(action = JalvoNorEvent.Empty)
        } else {
            presenter.handleAction(action = JalvoNorEvent.Refresh)
        }
    }
}
