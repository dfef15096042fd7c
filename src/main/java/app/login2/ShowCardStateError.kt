/*
 * Error counterpart of ShowApiResult: posts the throwable to cardState as an exception.
 */
package app.login2

import stateutils.postException

class ShowCardStateError(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.cardState.postException(throwable)
    }
}
