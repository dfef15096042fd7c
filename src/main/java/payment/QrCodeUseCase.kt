/*
 * Looks up QR-code data by passing the raw qrCode string to the content source and returning its
 * flow as is. Null params throw NameRequiredError before any flow is created.
 */
package payment

import app.repository.ContentSource
import app.transaction.GetDataViaQRCodeModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class QrCodeUseCase(scope: CoroutineScope, private val repository: ContentSource) : CoroutineUseCase<GetDataViaQRCodeModel, QrCodeUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<GetDataViaQRCodeModel> {
        if (params == null) {
            throw NameRequiredError()
        }
        return repository.observeContentItem(params.qrCode)

    }

    data class Params(val qrCode: String)

}
