/*
 * Ignores the throwable and calls postSuccess with null on the view model's actionStates.
 */
package app.viewmodel3

import app.fragments.postSuccess

class OnErrorHandler(private val viewModel: SeltaDorSolicitationViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.actionStates.postSuccess(null)
    }
}
