/*
 * Clears any stored number-validation error on the phone number view model state when a
 * Unit-producing call completes.
 */
package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class OnUnitCompleteLambda(
    private val viewModel: PhoneNumberViewModel
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        viewModel.setState(viewModel.state.copy(validateNumberError = null))
    }
}
