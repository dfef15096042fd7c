package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Ends loading and stores the error of the income options request.
internal class IncomeErrorHandler(
    private val viewModel: IncomeDataViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(exception: Throwable) {
        // Copying keeps every other field, including any previously loaded incomeDataModel.
        val currentState = viewModel.state
        viewModel.state = currentState.copy(
            isLoading = false,
            error = exception
        )
    }
}
