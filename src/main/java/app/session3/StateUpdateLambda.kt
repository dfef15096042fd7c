/*
 * Stores the QR code payment status, defaulting to active, and republishes the session. When a
 * status came back and showDialog is set, it sends the request code and both statuses to the
 * device info provider. A missing pix status counts as active.
 */
package app.session3

import app.serviceavailability.ServiceAvailabilityDataModel
import app.serviceavailability.ServiceStatus
import featuretoggle.FeatureToggleCacheUseCase

class StateUpdateLambda(
    private val viewModel: SessionViewModel,
    private val showDialog: Boolean,
    private val requestCode: Int
) : (ServiceAvailabilityDataModel) -> Unit {

    override fun invoke(it: ServiceAvailabilityDataModel) {
        viewModel.session.qrCodePaymentEnabled =
            it.qrCodePayment ?: ServiceStatus.ACTIVE
        viewModel.publishSession()
        // The check uses the raw value, so a status defaulted to ACTIVE never reaches the
        // provider.
        if (it.qrCodePayment != null && showDialog) {
            viewModel.deviceInfoProvider.execute(
                FeatureToggleCacheUseCase.Params(
                    requestCode,
                    it.pixPayment ?: ServiceStatus.ACTIVE,
                    it.qrCodePayment
                )
            )
        }
    }
}
