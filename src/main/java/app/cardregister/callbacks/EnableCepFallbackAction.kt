/*
 * Reruns viewModel.lookupCep on the CEP currently typed in state, with skipSearchDelivery true.
 */
package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class EnableCepFallbackAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Retry lookup of the typed CEP.
     */
    override fun invoke() {
        // Reads inputCep when invoked, not when the action is built.
        viewModel.lookupCep(
            cep = viewModel.state.inputCep,
            skipSearchDelivery = true,
        )
    }
}
