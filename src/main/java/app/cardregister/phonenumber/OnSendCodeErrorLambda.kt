package app.cardregister.phonenumber

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

/**
 * Error path for the SMS code request. The Throwable is dropped; only loading is cleared and the
 * error view is shown.
 */
class OnSendCodeErrorLambda(
    private val viewModel: PhoneNumberViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false))
        (viewModel.navigation as CepRegisterFlowView).setErrorVisible(true)
    }
}
