package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class ShowErrorAction(private val viewModel: CepViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Stores the throwable as the CEP field error, copying all other fields.
        viewModel.setState(viewModel.state.copy(
            cepError = error,
        ))
    }
}
