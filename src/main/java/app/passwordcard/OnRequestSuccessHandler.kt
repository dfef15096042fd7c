/*
 * Ends loading, then tells the navigation to finish the request; any stored error is left in
 * place.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class OnRequestSuccessHandler(private val viewModel: PasswordCardViewModel) :
    (Unit) -> Unit {

    override fun invoke(value: Unit) {
        viewModel.setState(viewModel.state.copy(isLoading = false))
        viewModel.navigation.finishRequest()
    }
}
