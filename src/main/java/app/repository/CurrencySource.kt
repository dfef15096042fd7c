package app.repository

import kotlinx.coroutines.flow.Flow

import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.PostTalvaLiaModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.GetStatusTalvaLiaModel
import invoice.GetPixInformationModel
import app.documents.PaymentRequestModel
import invoice.GetBilletModel
import balance.BalanceDocumentsModel

interface CurrencySource {
    /**
     * Boolean? allows three outcomes: true, false or null.
     */
    fun sendPostRequest(request: PatchAuthorizationPaymentBankModel): Flow<Boolean?>

    fun getTransactionDetail(params: TalvaLiaRequestModel): Flow<PostTalvaLiaModel?>

    fun viewQrCode(params: PaymentRequestModel): Flow<GetPixInformationModel?>

    /**
     * Emits untyped, nullable Any.
     */
    fun interStatus(page: Int, status: String): Flow<Any?>

    /**
     * hasBankReference and getHavePixStatus take the same afterCode String.
     */
    fun hasBankReference(afterCode: String): Flow<Boolean>

    fun getHavePixStatus(afterCode: String): Flow<GetStatusTalvaLiaModel?>

    /**
     * month is an Int and the list is non-null.
     */
    fun getPaymentInvoice(month: Int): Flow<List<BalanceDocumentsModel>>

    fun loadBarcode(remainingRequestValues: PaymentRequestModel): Flow<GetBilletModel?>

    /**
     * Emits a raw Double amount with no currency attached.
     */
    fun getCurrentInvoiceValue(): Flow<Double>
}
