package app.cardregister.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class OpenCreateAccountAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Navigation must implement CepRegisterFlowView, otherwise the cast throws ClassCastException.
     */
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).openCreateAccount()
    }
}
