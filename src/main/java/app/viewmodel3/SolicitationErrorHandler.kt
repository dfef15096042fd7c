/*
 * Reports a failed user update as a success holding null in actionStates, and the error itself is
 * discarded.
 */
package app.viewmodel3

import app.fragments.postSuccess

class SolicitationErrorHandler(private val viewModel: SeltaDorSolicitationViewModel) :
    Function1<Throwable, Unit> {

    override operator fun invoke(error: Throwable) {
        viewModel.actionStates.postSuccess(null)
    }
}
