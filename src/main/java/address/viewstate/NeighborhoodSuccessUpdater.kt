/*
 * Success callback for neighborhood validation: stores the entered text and sets neighborhoodError
 * to null, clearing any earlier error from a failed check.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class NeighborhoodSuccessUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (kotlin.Unit) -> Unit {
    override fun invoke(it: kotlin.Unit) {
        viewModel.setState(viewModel.getState().copy(neighborhood = text, neighborhoodError = null))
    }
}
