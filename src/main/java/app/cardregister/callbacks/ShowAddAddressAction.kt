package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import com.artech.eaplic.garnovel.R

internal class ShowAddAddressAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        // Clears the progress description, the percentage and the CEP error so values from an earlier step
        // don't carry into the add-address view.
        viewModel.setState(viewModel.state.copy(
            showCloseButton = true,
            toolbarTitle = R.string.add_address_title,
            progressTitle = 0,
            progressPercentage = 0,
            cepError = null,
        ))
    }
}
