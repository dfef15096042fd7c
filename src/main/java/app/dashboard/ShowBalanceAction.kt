/*
 * Success callback for the request that RetryPaymentAction starts, posting the GetBilletModel
 * result to the settings flow.
 */
package app.dashboard

import app.fragments.postSuccess
import invoice.GetBilletModel

/**
 * Publishes a successful result on [DashboardViewModel.getSettingsFlow].
 */
internal class ShowBalanceAction(
    private val viewModel: DashboardViewModel,
) : (GetBilletModel) -> Unit {
    override fun invoke(value: GetBilletModel) {
        postSuccess(viewModel.getSettingsFlow(), value)
    }
}
