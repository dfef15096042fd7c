/*
 * Error callback that hands any Throwable, unchanged, to postException on the view model's enabled
 * flow.
 */
package app.dashboard

import app.fragments.postException

/**
 * Publishes a failure on [DashboardViewModel.getEnabledFlow].
 */
internal class LogPaymentErrorAction(
    private val viewModel: DashboardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        postException(viewModel.getEnabledFlow(), cause)
    }
}
