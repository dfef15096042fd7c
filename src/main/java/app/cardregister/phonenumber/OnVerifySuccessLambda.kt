/*
 * Success path for a code request that returns a CommunicationModel: loading is turned off, then
 * the model is handed to the view model's companion helper with the screen.
 */
package app.cardregister.phonenumber

import app.model.CommunicationModel
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberScreen
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class OnVerifySuccessLambda(
    private val viewModel: PhoneNumberViewModel,
    private val screen: PhoneNumberScreen
):  Function1<CommunicationModel, Unit> {

    override fun invoke(it: CommunicationModel) {
        // Loading is cleared before the model is applied.
        viewModel.setState(viewModel.state.copy(isLoading = false))
        PhoneNumberViewModel.applyCommunicationModel(viewModel , it , screen)
    }
}
