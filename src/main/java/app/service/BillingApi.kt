/*
 * Declares five billing calls, each returning a Flow. Their parameter and result types come from
 * the cancellation, cancel and order packages.
 */
package app.service

import app.cancellation.ReasonCancellationModel
import cancel.CancelReasonUseCase
import kotlinx.coroutines.flow.Flow
import order.OrderDetails
import order.UserOrder

interface BillingApi {
    fun listInvoices(): Flow<List<ReasonCancellationModel>>
    fun payInvoice(params: CancelReasonUseCase.Params): Flow<Boolean>
    /**
     * Needs both the Long id and the type String to pick one OrderDetails.
     */
    fun findInvoice(invoiceId: Long, invoiceType: String): Flow<OrderDetails>
    /**
     * cancellationValue, codePix and description may each be null; providerId may not.
     */
    fun listCharges(
        providerId: Int,
        cancellationValue: String?,
        codePix: String?,
        description: String?
    ): Flow<UserOrder>
    fun getReceipt(invoiceType: String): Flow<String>
}
