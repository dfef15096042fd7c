/*
 * Action callback that accepts any BalanceAction and does nothing with it.
 */
package app.balance2

import br.com.garnovel.feature_my_account.balance.BalanceAction

internal object NoOpItemHandler : Function1<BalanceAction, Unit> {
    override fun invoke(p1: BalanceAction) = Unit
}
