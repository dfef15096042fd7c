package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class DismissErrorAction(private val viewModel: PhoneNumberViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // throwable is ignored. Ending loading re-enables Next, which the screen enables while
        // the state is not loading.
        viewModel.setState(viewModel.state.copy(isLoading = false))
    }
}
