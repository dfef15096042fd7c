/*
 * Copies the logged-in user's email and the first word of the user name from a HomeDataModel into
 * the presenter's state, clearing any screen error at the same time.
 */
package update_email.ui

import app.fragments.firstWord
import app.home.model.HomeDataModel
import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class EmailResponseHandler(
    private val presenter: UpdateEmailViewModel,
) : (HomeDataModel) -> Unit {

    override fun invoke(model: HomeDataModel) {
        val user = model.loggedUserModel
        // A missing user, email or name becomes an empty string rather than null.
        val email = user?.email ?: ""
        val firstName = user?.userName?.firstWord() ?: ""

        presenter.setState(presenter.state.copy(
            error = null,
            name = firstName,
            currentEmail = email,
        ))
    }
}
