/*
 * Posts the throwable to messageState, the state ShowStringResult fills on success.
 */
package app.login2

import stateutils.postException

class ShowMessageStateError(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.messageState.postException(throwable)
    }
}
