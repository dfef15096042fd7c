/*
 * On failure, ends loading and stores the throwable as the screen error; inputError stays
 * unchanged.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class OnErrorStateUpdate(private val viewModel: PasswordCardViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false, error = error))
    }
}
