/*
 * Posts the throwable to pendingState, pairing with ClearResultState's Unit success.
 */
package app.login2

import stateutils.postException

class ShowResultStateError(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.pendingState.postException(throwable)
    }
}
