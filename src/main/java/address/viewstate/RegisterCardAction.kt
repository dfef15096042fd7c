/*
 * Sends a REGISTER_CARD card request with the view model's current modelArgument, read from state
 * whenever the action runs.
 */
package address.viewstate

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class RegisterCardAction(private val viewModel: CardAddressViewModel) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        sendCardRequest(UserFlow.REGISTER_CARD, state.modelArgument)
    }
}
