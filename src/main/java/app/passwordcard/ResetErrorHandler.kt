/*
 * Ends loading on failure and ignores the throwable; error and inputError keep the values they
 * already had.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class ResetErrorHandler(private val viewModel: PasswordCardViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false))
    }
}
