package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Stores the error in the errorSalary state.
internal class SetSubmitErrorAction(
    private val viewModel: IncomeDataViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Only errorSalary changes; every other state field is kept by the copy.
     */
    override fun invoke(responseError: Throwable) {
        viewModel.state = viewModel.state.copy(errorSalary = responseError)
    }
}
