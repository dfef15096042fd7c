/*
 * Register-card action: asks the view model to send a card request for the REGISTER_CARD user
 * flow.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import app.userdata.UserFlow

class RegisterCardLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendCardRequest(UserFlow.REGISTER_CARD)
    }
}
