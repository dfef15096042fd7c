package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import app.cardregister.view.CepRegisterFlowView

class ExpiredDateSubmitAction(
    private val viewModel: ExpiredDateViewModel
) : () -> Unit {

    /**
     * Throws unless the view model's navigation is a CepRegisterFlowView.
     */
    override fun invoke() {
        (viewModel.navigation as CepRegisterFlowView).submit()
    }
}
