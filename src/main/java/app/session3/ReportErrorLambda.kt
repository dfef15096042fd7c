/*
 * Posts the received throwable as an exception on the view model's permission state.
 */
package app.session3

import app.fragments.postException

class ReportErrorLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.permissionState.postException(it)
    }
}
