/*
 * Posts the error, unchanged, as an exception into PlansViewModel's current plans state.
 */
package app.viewmodel3

import app.fragments.postException

class ErrorStateHandler(
    private val viewModel: PlansViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getPlansState().postException(error)
    }
}
