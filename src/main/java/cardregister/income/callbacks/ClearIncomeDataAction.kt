package cardregister.income.callbacks

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import kotlin.jvm.functions.Function0

// Asks the register flow view to clear the income data.
class ClearIncomeDataAction(
    private val incomeService: IncomeDataViewModel,
) : Function0<Unit> {
    /**
     * Throws ClassCastException if mainProcessor is not a CepRegisterFlowView.
     */
    override fun invoke() {
        (incomeService.mainProcessor as CepRegisterFlowView).clearIncomeData()
    }
}
