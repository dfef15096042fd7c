/*
 * Error callback that hands any Throwable, unchanged, to postException on the view model's device
 * flow.
 */
package app.dashboard

import app.fragments.postException

/**
 * Publishes a failure on [DashboardViewModel.getDeviceFlow].
 */
internal class LogStatementErrorAction(
    private val viewModel: DashboardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        postException(viewModel.getDeviceFlow(), cause)
    }
}
