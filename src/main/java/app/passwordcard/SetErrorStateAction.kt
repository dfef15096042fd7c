/*
 * Stores the throwable as inputError only; isLoading and the screen error keep their values.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class SetErrorStateAction(private val viewModel: PasswordCardViewModel) :
    ((Throwable) -> Unit) {

    override fun invoke(param: Throwable) {
        viewModel.setState(viewModel.state.copy(inputError = param))
    }
}
