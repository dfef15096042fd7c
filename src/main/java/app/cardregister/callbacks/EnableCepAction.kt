package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class EnableCepAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Repeats the lookup of the typed CEP with skipSearchDelivery on.
     */
    override fun invoke() {
        viewModel.lookupCep(
            cep = viewModel.state.inputCep,
            skipSearchDelivery = true,
        )
    }
}
