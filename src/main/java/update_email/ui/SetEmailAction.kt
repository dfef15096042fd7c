/*
 * Ignores its Unit argument and stores the email given at construction as the typed email,
 * clearing any email error.
 */
package update_email.ui

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class SetEmailAction(
    private val presenter: UpdateEmailViewModel,
    private val email: String,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        presenter.setState(presenter.state.copy(inputEmail = email, emailError = null))
    }
}
