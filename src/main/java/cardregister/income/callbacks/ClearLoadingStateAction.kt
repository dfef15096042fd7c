/*
 * Assigns a copy of the view model's state with currentIncome set to 55, so all other fields keep
 * their values.
 */
package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

// Sets currentIncome to 55.
class ClearLoadingStateAction(
    private val viewModel: IncomeDataViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            currentIncome = 55
        )
    }
}
