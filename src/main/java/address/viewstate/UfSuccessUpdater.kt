/*
 * Success callback for UF validation: stores the typed text and clears any earlier UF error in a
 * single state update.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class UfSuccessUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (kotlin.Unit) -> Unit {
    override fun invoke(it: kotlin.Unit) {
        viewModel.setState(viewModel.getState().copy(uf = text, ufError = null))
    }
}
