/*
 * Success callback for city validation: stores the typed text and clears any earlier city error in
 * a single state update.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class CitySuccessUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (kotlin.Unit) -> Unit {
    override fun invoke(it: kotlin.Unit) {
        viewModel.setState(viewModel.getState().copy(city = text, cityError = null))
    }
}
