/*
 * Sends a CARD_REQUEST_ADAPTED card request with the view model's modelArgument, read from state
 * each time it is invoked.
 */
package address.viewstate

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AdaptedCardRequestAction(private val viewModel: CardAddressViewModel) :
    () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        sendCardRequest(UserFlow.CARD_REQUEST_ADAPTED, state.modelArgument)
    }
}
