package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class DisableCepAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Looks up the typed CEP with skipSearchDelivery off.
     */
    override fun invoke() {
        viewModel.lookupCep(
            cep = viewModel.state.inputCep,
            skipSearchDelivery = false,
        )
    }
}
