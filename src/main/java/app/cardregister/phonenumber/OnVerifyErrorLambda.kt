/*
 * Stores the received throwable as the number-validation error in the phone number view model
 * state.
 */
package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class OnVerifyErrorLambda(
    private val viewModel: PhoneNumberViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.setState(viewModel.state.copy(validateNumberError = it))
    }
}
