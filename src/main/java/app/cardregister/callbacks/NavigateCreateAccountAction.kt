package app.cardregister.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class NavigateCreateAccountAction(private val viewModel: CepViewModel) : Function0<Unit> {
    /**
     * Navigation must be a CepRegisterFlowView or the cast throws ClassCastException.
     */
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).openCreateAccount()
    }
}
