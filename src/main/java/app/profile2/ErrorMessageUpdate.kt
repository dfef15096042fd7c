/*
 * Error callback that sets pinText to the captured message and records the error as passwordError,
 * leaving other state fields as they are.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel

internal class ErrorMessageUpdate(
    private val viewModel: CardPasswordViewModel,
    private val message: String
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.state = viewModel.state.copy(pinText = message, passwordError = error)
    }
}
