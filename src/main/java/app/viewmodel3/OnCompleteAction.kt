/*
 * Ignores its Unit argument and passes the stored onComplete callback to postSuccess on the view
 * model's actionStates.
 */
package app.viewmodel3

import app.fragments.postSuccess

class OnCompleteAction(
    private val viewModel: SeltaDorSolicitationViewModel,
    private val onComplete: () -> Unit
): (Unit) -> Unit {
    override fun invoke(account: Unit) = viewModel.actionStates.postSuccess(onComplete)
}
