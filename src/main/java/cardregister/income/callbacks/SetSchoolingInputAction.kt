package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Sets the schooling value.
internal class SetSchoolingInputAction(
    private val viewModel: IncomeDataViewModel,
    private val schooling: String,
) : Function1<Any?, Unit> {
    /**
     * The validation's result is ignored, and the captured schooling is stored.
     */
    override fun invoke(unit: Any?) {
        viewModel.state = viewModel.state.copy(inputSchooling = schooling)
    }
}
