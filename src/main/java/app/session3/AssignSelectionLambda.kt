/*
 * Stores the received registration data in the session, replacing any earlier value, without
 * republishing the session.
 */
package app.session3

import app.registration.model.RegistrationData

class AssignSelectionLambda(
    private val viewModel: SessionViewModel
) : (RegistrationData) -> Unit {

    override fun invoke(it: RegistrationData) {
        viewModel.session.userRegistrationData = it
    }
}
