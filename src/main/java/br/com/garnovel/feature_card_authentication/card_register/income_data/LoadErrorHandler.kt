/*
 * Turns any load error into a LoadFailed event, and the Throwable itself is never read.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

class LoadErrorHandler(
    private val viewModel: IncomeDataViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.dispatch(IncomeDataEvent.LoadFailed)
    }
}
