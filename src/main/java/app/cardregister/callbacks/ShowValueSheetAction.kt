/*
 * Sets progress to 40 and installs a close handler that, when run, sends the given value to the
 * target's onMessage.
 */
package app.cardregister.callbacks

import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class ShowValueSheetAction(
    private val viewModel: CepViewModel,
    private val target: ViewCallbacks,
    private val value: String,
) : Function0<Unit> {
    override fun invoke() {
        // Each invoke builds a fresh SubmitValueAction.
        viewModel.setState(viewModel.state.copy(
            progressPercentage = 40,
            onCloseClicked = SubmitValueAction(
                target = target,
                value = value,
            ),
        ))
    }
}
