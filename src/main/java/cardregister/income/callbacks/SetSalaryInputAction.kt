package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Sets the salary input.
internal class SetSalaryInputAction(
    private val viewModel: IncomeDataViewModel,
    private val salary: String,
) : Function1<Any?, Unit> {
    /**
     * The validation's result is ignored, and the captured salary is stored.
     */
    override fun invoke(unit: Any?) {
        viewModel.state = viewModel.state.copy(inputSalary = salary)
    }
}
