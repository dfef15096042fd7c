/*
 * Failure callback that stores the throwable as errorSchooling in a copy of the state, so the
 * other error fields keep their values.
 */
package cardregister.income.callbacks

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

//* Stores the error in the errorSchooling state.
internal class SetNetworkErrorAction(
    private val viewModel: IncomeDataViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(exception: Throwable) {
        viewModel.state = viewModel.state.copy(errorSchooling = exception)
    }
}
