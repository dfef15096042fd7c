/*
 * Records a failure in the view model state, storing the throwable and turning the loading flag
 * off.
 */
package app.balance2

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel

internal class ErrorStateReducer(
    private val owner: BalanceExtractViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        owner.setState(owner.getState().copy(isLoading = false, error = p1))
    }
}
