package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

/**
 * Error path for the SMS code request: loading is cleared and the screen shows the error it keeps
 * in the state.
 */
class OnSendCodeErrorLambda(
    private val viewModel: PhoneNumberViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false, error = it))
    }
}
