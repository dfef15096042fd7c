/*
 * Publishes each loading flag it receives as a success value of booleanState.
 */
package app.login2

import stateutils.postSuccess

class LoadingStateHandler(private val viewModel: LoginViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        viewModel.booleanState.postSuccess(isLoading)
    }
}
