package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class EnableCepFallbackAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Retry lookup of the typed CEP; a non-InformCepViewState state makes the cast throw.
     */
    override fun invoke() {
        viewModel.lookupCep(
            cep = (viewModel.state as InformCepViewState).inputCep,
            skipSearchDelivery = true,
        )
    }
}
