/*
 * Confirms a QR-code payment by writing the stored token onto the request and passing the request
 * to the content source. It returns that source's flow of response models unchanged.
 */
package payment

import app.repository.ContentSource
import app.repository.PreferenceStore
import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class PaymentConfirmationViaQrCodeUseCase(
    scope: CoroutineScope,
    private val saleRepository: ContentSource,
    private val identifiersRepository: PreferenceStore
) : CoroutineUseCase<PaymentConfirmationViaQRCodeResponseModel, PaymentConfirmationViaQrCodeUseCase.Params>(scope) {

    data class Params(val paymentConfirmationViaQRCodeRequestModel: PaymentConfirmationViaQRCodeRequestModel)

    override fun createFlow(params: Params?): Flow<PaymentConfirmationViaQRCodeResponseModel> {
        if (params == null) {
            throw NameRequiredError()
        }
        val requestModel = params.paymentConfirmationViaQRCodeRequestModel

        /**
         * The identifier is written into the caller's request model in place. It must be set
         * before observeSections2 is called so that the request sent carries the current token.
         */
        requestModel.deviceInfo.identifier = identifiersRepository.getToken()
        return saleRepository.observeSections2(requestModel)
    }
}
