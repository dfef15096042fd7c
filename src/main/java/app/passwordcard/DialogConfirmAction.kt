package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class DialogConfirmAction(private val viewModel: PasswordCardViewModel) : () -> Unit {

    /**
     * Confirming the dialog sets only isCardRequestAdapted. isLoading and other fields keep their
     * values.
     */
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(isCardRequestAdapted = true))
    }
}
