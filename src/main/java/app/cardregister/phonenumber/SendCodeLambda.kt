/*
 * Starts fetching contact data for the number in the state, with loading shown during the call.
 * Failures go to DismissErrorAction, and success to SendCodeSuccessLambda, which clears loading
 * and applies the returned model.
 */
package app.cardregister.phonenumber

import contact.GetContactUseCase
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberScreen
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class SendCodeLambda(
    private val viewModel: PhoneNumberViewModel,
    private val screen: PhoneNumberScreen
) : Function0<Unit> {

    override fun invoke() {
        // Loading is set before the call so the screen shows progress until either callback runs.
        viewModel.setState(viewModel.state.copy(isLoading = true))
        viewModel.cardRegisterInteractor.execute(
            GetContactUseCase.Params(viewModel.state.phoneNumber),
            onError = DismissErrorAction(viewModel),
            onSuccess = SendCodeSuccessLambda(viewModel , screen)
        )
    }
}
