/*
 * Implements ArticleSource over BillingApi. Four methods forward to BillingApi and return its
 * flows unchanged. downloadImage instead turns the receipt text into raw bytes.
 */
package app.data.repository

import app.cancellation.ReasonCancellationModel
import app.repository.ArticleSource
import app.service.BillingApi
import cancel.CancelReasonUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import order.OrderDetails
import order.UserOrder

class PaymentRepository(private val dataSource: BillingApi): ArticleSource {

    override fun observeArticles(): Flow<List<ReasonCancellationModel>?> = dataSource.listInvoices()

    override fun loadArticle(id: Long, orderNumber: String): Flow<OrderDetails> = dataSource.findInvoice(id, orderNumber)

    override fun isArticleRead(params: CancelReasonUseCase.Params): Flow<Boolean> = dataSource.payInvoice(params)

    override fun downloadImage(orderNumber: String): Flow<ByteArray> = flow {
        // Only the first receipt string is used. Each comma-separated piece is trimmed and parsed
        // as an unsigned byte, so "12, 255" becomes bytes 12 and -1. An empty receipt, or a piece
        // that is non-numeric or above 255, makes toUByte throw NumberFormatException to the
        // collector.
        dataSource.getReceipt(orderNumber).first().let { base64String ->
            // Comma-separated unsigned byte values (0..255)
            val bytes = base64String.split(",")
                .map { it.trim().toUByte().toByte() }
            .toByteArray()
            emit(bytes)
        }
    }

    override fun observeReport(page: Int, customerId: String?, articleId: String?, order: String?): Flow<UserOrder> = dataSource.listCharges(page,customerId, articleId, order)

}
