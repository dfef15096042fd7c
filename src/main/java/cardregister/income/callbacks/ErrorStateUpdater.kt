package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Updates the errorIncome state from a Throwable callback.
internal class ErrorStateUpdater(
    private val viewModel: IncomeDataViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Only errorIncome changes; every other state field is kept by the copy.
     */
    override fun invoke(error: Throwable) {
        viewModel.state = viewModel.state.copy(errorIncome = error)
    }
}
