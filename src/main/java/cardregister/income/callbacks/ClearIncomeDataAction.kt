package cardregister.income.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

// Leaves the income screen of the adapted card request, as the basic data screen's close does.
class ClearIncomeDataAction(
    private val incomeService: IncomeDataViewModel,
) : Function0<Unit> {
    /**
     * Throws ClassCastException if navigation is not a CepRegisterFlowView.
     */
    override fun invoke() {
        (incomeService.navigation as CepRegisterFlowView).navigateBack()
    }
}
