package app.repository

import kotlinx.coroutines.flow.Flow

import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.transaction.GetDataViaQRCodeModel
import purchasehistory.PurchaseHistoricModel

interface ContentSource {
    /**
     * The content value may be null.
     */
    fun getContent(key: String): Flow<String?>

    fun fetchContentList(
        query: String,
        refresh: Boolean,
        page: Int,
    ): Flow<Any?>

    fun getQrCodeOptions(params: PaymentConfirmationViaQRCodeRequestModel): Flow<PaymentConfirmationViaQRCodeResponseModel>

    fun google(qrCode: String): Flow<GetDataViaQRCodeModel>

    /**
     * Returns a Boolean directly, not a Flow.
     */
    fun invalidate(
        start: Int,
        end: Int,
    ): Boolean

    /**
     * Four Int arguments of the same type, so order matters.
     */
    fun getUserAggregation(
        requestParams: Int,
        offset: Int,
        page: Int,
        pageSize: Int,
    ): Flow<List<PurchaseHistoricModel>?>
}
