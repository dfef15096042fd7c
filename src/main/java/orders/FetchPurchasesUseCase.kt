/*
 * Builds the flow of UserOrder by passing a page, optional start and end dates and an optional
 * product name to the repository's observeReport.
 */
package orders

import app.repository.ArticleSource
import order.UserOrder
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class FetchPurchasesUseCase(
    scope: CoroutineScope,
    internal val repository: ArticleSource,
) : CoroutineUseCase<UserOrder, FetchPurchasesUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError. Params() with all defaults is accepted and asks for
     * page 0 with every filter null.
     */
    override fun createFlow(params: Params?) =
        (params ?: throw NameRequiredError()).let { required ->
            repository.observeReport(required.page, required.startDate, required.endDate, required.productName)
        }

    data class Params(
        val page: Int = 0,
        val startDate: String? = null,
        val endDate: String? = null,
        val productName: String? = null
    )
}
