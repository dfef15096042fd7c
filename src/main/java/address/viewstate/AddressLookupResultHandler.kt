/*
 * Success callback for the address lookup. It clears loading, then moves the flow on with the
 * built address form and the stored phone number, plus the result's contact and guid.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import app.model.CommunicationModel

class AddressLookupResultHandler(
    private val viewModel: CardAddressViewModel
) : (CommunicationModel) -> Unit {
    override fun invoke(it: CommunicationModel) {
        val c = it
        viewModel.setState(viewModel.getState().copy(isLoading = false))
        // The failure handler makes the same call but passes null for both cellPhone and guid.
        viewModel.getNavigation().setFlowState(viewModel.buildAddressForm(), viewModel.getState().phoneNumber, cellPhone = c.contact, guid = c.guid)
    }
}
