/*
 * Success callback for the request that SubmitPaymentAction starts, posting the
 * GetPixInformationModel result to the device flow.
 */
package app.dashboard

import app.fragments.postSuccess
import invoice.GetPixInformationModel

/**
 * Publishes a successful result on [DashboardViewModel.getDeviceFlow].
 */
internal class ShowStatementAction(
    private val viewModel: DashboardViewModel,
) : (GetPixInformationModel) -> Unit {
    override fun invoke(value: GetPixInformationModel) {
        postSuccess(viewModel.getDeviceFlow(), value)
    }
}
