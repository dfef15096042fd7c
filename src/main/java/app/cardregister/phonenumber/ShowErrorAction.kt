/*
 * Stores each received Throwable as the state's error, leaving isLoading and every other field
 * unchanged.
 */
package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class ShowErrorAction(private val viewModel: PhoneNumberViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        viewModel.setState(viewModel.state.copy(error = throwable))
}
