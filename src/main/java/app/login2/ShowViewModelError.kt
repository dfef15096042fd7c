/*
 * Posts the throwable to booleanState, the state LoadingStateHandler fills with loading flags.
 */
package app.login2

import stateutils.postException

class ShowViewModelError(private val viewModel: LoginViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.booleanState.postException(throwable)
    }
}
