package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Stores the error in the errorProfession state.
internal class SetLoadErrorAction(
    private val viewModel: IncomeDataViewModel,
) : Function1<Throwable, Unit> {
    /**
     * Only errorProfession changes; the other error fields are kept.
     */
    override fun invoke(error: Throwable) {
        viewModel.state = viewModel.state.copy(errorProfession = error)
    }
}
