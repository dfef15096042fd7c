package address.viewstate

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ResetAccountCopyAction(private val viewModel: CardAddressViewModel) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {
        // Resets isEditableFlow to its initial value before requesting; unlike AccountNavigationAction, no
        // modelArgument or number is sent.
        setState(state.copy(isEditableFlow = true))
        sendCardRequest(UserFlow.ACCOUNT)
    }
}
