package orders

import app.repository.ArticleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import order.OrderDetails
import payment.error.NameRequiredError

class FetchOrderDetailUseCase(
    scope: CoroutineScope,
    private val repository: ArticleSource
) : CoroutineUseCase<OrderDetails, FetchOrderDetailUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError. The repository takes the Long internal number first and
     * then the string number, the reverse of the Params order. Its flow emits the order's
     * OrderDetails.
     */
    override fun createFlow(params: Params?) =
        (params ?: throw NameRequiredError()).let { required ->
            repository.loadArticle(required.orderNumberInternal, required.orderNumber)
        }

    data class Params(
        val orderNumber: String,
        val orderNumberInternal: Long
    )
}
