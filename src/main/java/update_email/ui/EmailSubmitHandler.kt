/*
 * Decides what a submitted email string triggers on the presenter. A string that fails validation
 * goes to submitEmail, a valid one that differs from the typed email dispatches SubmitEmailAction,
 * and a valid one matching it starts a preferences lookup.
 */
package update_email.ui

import app.format.ValidationPattern
import app.payment.flow.StringFlagUseCase
import br.com.garnovel.feature_card.update_email.EmailErrorHandler
import br.com.garnovel.feature_card.update_email.UpdateEmailAction
import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class EmailSubmitHandler(
    private val presenter: UpdateEmailViewModel,
) : (String) -> Unit {

    override fun invoke(email: String) {
        val isEmailValid = ValidationPattern.EMAIL.isValid(email) || email == "null"
        if (!isEmailValid) {
            presenter.submitEmail(email)
            return
        }

        val currentState = presenter.state
        if (email != currentState.inputEmail) {
            presenter.dispatch(UpdateEmailAction.SubmitEmailAction)
            return
        }

        // The lookup gets an EmailErrorHandler and a fresh EmailSubmitHandler as its two
        // callbacks, so this handler may run again with a string from that use case.
        presenter.preferencesUseCase.execute(
            StringFlagUseCase.Params(
                "br.com.garnovel.TemporaryGuidEmail",
                false
            ),
            EmailErrorHandler(presenter),
            EmailSubmitHandler(presenter)
        )
    }
}
