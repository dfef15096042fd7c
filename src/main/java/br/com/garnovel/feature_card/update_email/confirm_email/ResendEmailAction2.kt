/*
 * Deferred action that asks the view model to request a code for the stored email.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class ResendEmailAction2(private val presenter: ConfirmEmailViewModel, private val email: String) :
    () -> Unit {
    override fun invoke() {
        presenter.requestCode(email)
    }
}
