package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import kotlin.jvm.functions.Function1

//* Sets the income input.
internal class SetSelectedValueAction(
    private val viewModel: IncomeDataViewModel,
    private val value: String,
) : Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored, and the value captured at construction is stored.
     */
    override fun invoke(unit: Unit) {
        viewModel.state = viewModel.state.copy(inputIncome = value)
    }
}
