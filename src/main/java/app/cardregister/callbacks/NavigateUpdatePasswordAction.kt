package app.cardregister.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class NavigateUpdatePasswordAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Opens password update; throws ClassCastException unless navigation is a CepRegisterFlowView.
     */
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).openUpdatePassword()
    }
}
