/*
 * Configures the toolbar for the confirm-number step in one state copy: title and progress
 * subtitle resources, a visible close button, and RetrySubmitLambda as the close action.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.artech.eaplic.garnovel.R

class ShowConfirmNumberScreenAction(private val store: ConfirmNumberViewModel) : () -> Unit {

    override fun invoke() {
        store.state = store.state.copy(
            toolbarTitle = R.string.confirm_number,
            toolbarCloseClick = RetrySubmitLambda(store),
            showClosedButton = true,
            progressTitle = R.string.update_password_subtitle,
        )
    }
}
