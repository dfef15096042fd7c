/*
 * Stores the received registration data on the view model, replacing any earlier value.
 */
package app.home2

import app.registration.model.RegistrationData

internal class SelectedFormLambda(private val viewModel: MainViewModel) : Function1<RegistrationData, Unit> {
    override fun invoke(it: RegistrationData) {
        viewModel.registrationData = it
    }
}
