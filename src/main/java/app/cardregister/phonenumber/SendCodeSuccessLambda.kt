/*
 * Success path for the contact request started by SendCodeLambda: loading is cleared, then the
 * returned CommunicationModel is applied to the view model and screen.
 */
package app.cardregister.phonenumber

import app.model.CommunicationModel
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberScreen
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class SendCodeSuccessLambda(
    private val viewModel: PhoneNumberViewModel,
    private val screen: PhoneNumberScreen
) : Function1<CommunicationModel, Unit> {

    override fun invoke(it: CommunicationModel) {
        viewModel.setState(viewModel.state.copy(isLoading = false))
        PhoneNumberViewModel.applyCommunicationModel(viewModel , it , screen)
    }
}
