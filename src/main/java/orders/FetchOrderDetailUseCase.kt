package orders

import app.repository.ArticleSource
import app.usecase5.CoroutineUseCase
import invoice.ExtractProductDetailModel
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class FetchOrderDetailUseCase(
    scope: CoroutineScope,
    private val repository: ArticleSource
) : CoroutineUseCase<ExtractProductDetailModel, FetchOrderDetailUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError. The repository takes the Long internal number first and
     * then the string number, the reverse of the Params order.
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
