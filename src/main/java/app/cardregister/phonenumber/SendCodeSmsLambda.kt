package app.cardregister.phonenumber

import contact.SaveContactUseCase
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberScreen
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

/**
 * Builds the save parameters from the current number in the state and a fixed second value, then
 * runs them through smsTimerRepository with loading shown. OnSendCodeErrorLambda clears loading
 * and stores the error, and OnVerifySuccessLambda clears loading and applies the result.
 */
class SendCodeSmsLambda(
    private val viewModel: PhoneNumberViewModel,
    private val screen: PhoneNumberScreen
) : Function0<Unit> {

    override fun invoke() {
        viewModel.setState(viewModel.state.copy(isLoading = true))
        viewModel.smsTimerRepository.execute(
            SaveContactUseCase.Params(viewModel.state.phoneNumber, 2.toString()),
            onError = OnSendCodeErrorLambda(viewModel),
            onSuccess = OnVerifySuccessLambda(viewModel, screen)
        )
    }
}
