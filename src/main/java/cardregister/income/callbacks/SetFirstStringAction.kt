package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Sets the salary input.
internal class SetFirstStringAction(
    private val viewModel: IncomeDataViewModel,
    private val salary: String,
) : Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored, and the captured salary is stored.
     */
    override fun invoke(unit: Unit) {
        viewModel.state = viewModel.state.copy(inputSalary = salary)
    }
}
