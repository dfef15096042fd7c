package app.cardregister.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class NavigateUpdatePasswordAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Opens password update through the CEP register flow navigation.
     */
    override fun invoke() {
        viewModel.navigation.openUpdatePassword()
    }
}
