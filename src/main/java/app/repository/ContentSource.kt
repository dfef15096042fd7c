/*
 * Declares QR-code payment and purchase-history operations, mostly as flows, with isInRange as the
 * one synchronous check.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.transaction.GetDataViaQRCodeModel
import purchasehistory.PurchaseHistoricModel

interface ContentSource {
    fun observeSections2(paymentConfirmationViaQRCodeRequestModel: PaymentConfirmationViaQRCodeRequestModel): Flow<PaymentConfirmationViaQRCodeResponseModel>

    fun observeContentItem(qrCode: String) : Flow<GetDataViaQRCodeModel>

    /**
     * A plain non-suspending function, so it returns directly without a coroutine.
     */
    fun isInRange(month: Int, year: Int): Boolean

    /**
     * Receives the requested month and year first, then the current month and year.
     */
    fun observeGroups2(month: Int, year: Int, currentMonth: Int, currentYear: Int) : Flow<List<PurchaseHistoricModel>>

    fun observeContent(guidSale: String) : Flow<String>

    /**
     * Flow<*> hides the element type, so collected values arrive as Any? and must be cast.
     */
    fun observeContentPage(password: String, wildcard: Boolean, itemsPerPage: Int) : Flow<*>
}
