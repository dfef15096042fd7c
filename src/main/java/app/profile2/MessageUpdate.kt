package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel

internal class MessageUpdate(
    private val viewModel: CardPasswordViewModel,
    private val message: String
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Stores the message as pinText and clears any earlier passwordError.
        viewModel.state = viewModel.state.copy(pinText = message, passwordError = null)
    }
}
