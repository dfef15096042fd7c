/*
 * Deferred action that asks the view model to verify, passing the screen and this email as the
 * key.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class ProcessEmailAction(
    private val presenter: ConfirmEmailViewModel,
    private val email: String,
    private val screen: ConfirmEmailScreen
) : () -> Unit {
    override fun invoke() {
        presenter.verifyCode(screen = screen, key = email)
    }
}
