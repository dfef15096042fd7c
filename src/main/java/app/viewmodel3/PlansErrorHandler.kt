/*
 * Routes any error, unchanged, into SeltaDorSolicitationViewModel's solicitationStates through the
 * postException helper.
 */
package app.viewmodel3

import app.fragments.postException

class PlansErrorHandler(
    private val viewModel: SeltaDorSolicitationViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postException(viewModel.solicitationStates, error)
    }
}
