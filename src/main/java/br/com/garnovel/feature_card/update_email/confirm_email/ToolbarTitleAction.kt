/*
 * Sets the confirm-email screen's header in one state copy: toolbar and body titles, a progress of
 * 40 with its title, close button shown and back button hidden.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import com.artech.eaplic.garnovel.R

class ToolbarTitleAction(
    private val presenter: ConfirmEmailViewModel
) : () -> Unit {
    override fun invoke() {
        presenter.apply {
            setState(this.state.copy(
                toolbarTitle = R.string.confirm_email_toolbar_title,
                progress = 40,
                progressTitle = R.string.registration_update_toolbar_progress_title,
                showCloseButton = true,
                title = R.string.confirm_email_title,
                showBackButton = false
            ))
        }
    }
}
