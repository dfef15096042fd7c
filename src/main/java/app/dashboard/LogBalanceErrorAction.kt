/*
 * Error callback that hands any Throwable, unchanged, to postException on the view model's
 * settings flow.
 */
package app.dashboard

import app.fragments.postException

/**
 * Publishes a failure on [DashboardViewModel.getSettingsFlow].
 */
internal class LogBalanceErrorAction(
    private val viewModel: DashboardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        postException(viewModel.getSettingsFlow(), cause)
    }
}
