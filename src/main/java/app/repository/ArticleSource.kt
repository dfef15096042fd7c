/*
 * Declares article streams: a nullable list of ReasonCancellationModel, one OrderDetails by id and
 * order number, a read check, raw image bytes and a paged UserOrder report.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.cancellation.ReasonCancellationModel
import cancel.CancelReasonUseCase
import order.OrderDetails
import order.UserOrder

interface ArticleSource {
    fun observeArticles(): Flow<List<ReasonCancellationModel>?>

    fun loadArticle(id: Long, orderNumber: String): Flow<OrderDetails>

    fun isArticleRead(params: CancelReasonUseCase.Params): Flow<Boolean>

    fun downloadImage(orderNumber: String): Flow<ByteArray>

    /**
     * Only page is required; customerId, articleId and order may each be null.
     */
    fun observeReport(page: Int, customerId: String?, articleId: String?, order: String?): Flow<UserOrder>
}
