/*
 * Ignores its Unit argument and posts a Unit success to pendingState.
 */
package app.login2

import stateutils.postSuccess

class ClearResultState(private val viewModel: LoginViewModel) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        viewModel.pendingState.postSuccess(Unit)
    }
}
