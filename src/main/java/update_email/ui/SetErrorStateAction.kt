/*
 * On failure, replaces the typed email with the message given at construction and stores the error
 * as the email error.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class SetErrorStateAction(
    private val presenter: UpdateEmailViewModel,
    private val message: String,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.setState(presenter.state.copy(
            inputEmail = message,
            emailError = error
        ))
    }
}
