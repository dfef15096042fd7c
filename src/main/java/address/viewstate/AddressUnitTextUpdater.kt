package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AddressUnitTextUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (kotlin.Unit) -> Unit {
    override fun invoke(it: kotlin.Unit) {
        // A passing check stores the text and clears any earlier CEP error.
        viewModel.setState(viewModel.getState().copy(cep = text, cepError = null))
    }
}
