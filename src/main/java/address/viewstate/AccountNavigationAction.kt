/*
 * Sends an ACCOUNT card request with the view model's modelArgument and number, both read from
 * state each time it runs.
 */
package address.viewstate

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AccountNavigationAction(private val viewModel: CardAddressViewModel) :
    () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        sendCardRequest(UserFlow.ACCOUNT, state.modelArgument, state.number)
    }
}
