/*
 * Failure callback for CEP validation: keeps the entered text in state along with the thrown
 * error, so the field can show both.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AddressFailureTextUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val e = it
        // The copy changes only cep and cepError; every other field of the current state carries
        // over.
        viewModel.setState(viewModel.getState().copy(cep = text, cepError = e))
    }
}
