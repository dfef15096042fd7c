package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Sets the income input.
internal class SetSelectedValueAction(
    private val viewModel: IncomeDataViewModel,
    private val value: String,
) : Function1<Any?, Unit> {
    /**
     * The validation's result is ignored, and the value captured at construction is stored.
     */
    override fun invoke(unit: Any?) {
        viewModel.state = viewModel.state.copy(inputIncome = value)
    }
}
