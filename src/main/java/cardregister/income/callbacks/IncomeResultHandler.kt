/*
 * Success callback for the income options request, which ends loading and stores the response in a
 * single state copy.
 */
package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import income.IncomeDataModel

//* Ends loading and stores the retrieved income options.
internal class IncomeResultHandler(
    private val viewModel: IncomeDataViewModel,
) : Function1<IncomeDataModel?, Unit> {
    override fun invoke(response: IncomeDataModel?) {
        val currentState = viewModel.state
        // A null response is stored as it is, so incomeDataModel becomes null while isLoading
        // still turns false.
        viewModel.state = currentState.copy(
            isLoading = false,
            incomeDataModel = response
        )
    }

}
