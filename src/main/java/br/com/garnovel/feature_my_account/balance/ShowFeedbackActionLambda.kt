/*
 * Wraps an action callback as a no-argument function that sends ShowFeedbackAction.
 */
package br.com.garnovel.feature_my_account.balance

class ShowFeedbackActionLambda(
    private val onAction: (BalanceAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAction(BalanceAction.ShowFeedbackAction)
    }
}
