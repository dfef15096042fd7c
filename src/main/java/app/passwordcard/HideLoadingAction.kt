/*
 * Clears only inputError in the screen state; isLoading and all other fields keep their values.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class HideLoadingAction(private val viewModel: PasswordCardViewModel) :
    ((Unit) -> Unit) {

    override fun invoke(unit: Unit) {
        viewModel.setState(viewModel.state.copy(inputError = null))
    }
}
