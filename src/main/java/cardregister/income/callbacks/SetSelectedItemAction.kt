package cardregister.income.callbacks

import app.model2.GenericDataModel
import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Sets the selected profession as input.
internal class SetSelectedItemAction(
    private val viewModel: IncomeDataViewModel,
    private val item: GenericDataModel,
) : Function1<Any?, Unit> {
    /**
     * The validation's result is ignored; the item captured at construction becomes inputProfession.
     */
    override fun invoke(unit: Any?) {
        viewModel.state = viewModel.state.copy(inputProfession = item)
    }
}
