/*
 * Wraps an action callback as a no-argument function sending ReloadAction.
 */
package br.com.garnovel.feature_my_account.balance

class ReloadActionLambda(
    private val onAction: (BalanceAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAction(BalanceAction.ReloadAction)
    }
}
