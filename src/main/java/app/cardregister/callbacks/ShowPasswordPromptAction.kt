/*
 * Sets progress to 30 and points close at NavigateUpdatePasswordAction, leaving showCloseButton
 * and progressTitle unchanged.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class ShowPasswordPromptAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(
            progressPercentage = 30,
            onCloseClicked = NavigateUpdatePasswordAction(viewModel),
        ))
    }
}
