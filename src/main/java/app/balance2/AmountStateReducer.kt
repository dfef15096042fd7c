/*
 * Writes a received number into the view model state as the Double balance and turns loading off.
 */
package app.balance2

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel

internal class AmountStateReducer(
    private val owner: BalanceExtractViewModel
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        val amount = p1.toDouble()
        owner.setState(owner.getState().copy(isLoading = false, balance = amount))
    }
}
