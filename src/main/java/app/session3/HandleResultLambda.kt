/*
 * A stale feature toggle cache triggers a purchase status fetch for the given id. Otherwise the QR
 * code flag is stored and the session republished.
 */
package app.session3

import featuretoggle.FeatureToggleFlowUseCase

class HandleResultLambda(
    private val viewModel: SessionViewModel
) : (FeatureToggleFlowUseCase.Params) -> Unit {

    override fun invoke(it: FeatureToggleFlowUseCase.Params) {
        if (it.needUpdateFeatureToggleCache) {
            viewModel.fetchPurchaseStatus(it.id)
        } else {
            viewModel.session.qrCodePaymentEnabled = it.featureQrCode
            viewModel.publishSession()
        }
    }

}
