/*
 * On any error, marks QR code payment as active in the session and republishes the session.
 */
package app.session3

import app.serviceavailability.ServiceStatus

class ActivateLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.session.qrCodePaymentEnabled = ServiceStatus.ACTIVE
        viewModel.publishSession()
    }
}
