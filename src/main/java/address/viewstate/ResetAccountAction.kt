package address.viewstate

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ResetAccountAction(private val viewModel: CardAddressViewModel) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        // Resets isEditableFlow to its initial value first; the ACCOUNT request carries no modelArgument.
        setState(state.copy(isEditableFlow = true))
        sendCardRequest(UserFlow.ACCOUNT)
    }
}
