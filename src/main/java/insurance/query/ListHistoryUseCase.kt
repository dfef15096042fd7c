/*
 * Maps history query Params onto the deal source's observeDealDetail call under that call's
 * parameter names, and throws NameRequiredError when Params is null.
 */
package insurance.query

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ListHistoryUseCase(
    scope: CoroutineScope,
    internal val repository: DealSource
) : CoroutineUseCase<Any, ListHistoryUseCase.Params>(scope) {

    data class Params(
        val startDate: String?,
        val endDate: String?,
        val serviceType: String?,
        val page: Int
    )

    override fun createFlow(params: Params?): Flow<Any> {
        if (params == null) throw NameRequiredError()
        /**
         * serviceType must be a decimal integer string when present: "3" becomes 3, null stays
         * null, and "abc" throws NumberFormatException before the repository is called.
         */
        return repository.observeDealDetail(
            planId = params.startDate,
            dealCode = params.endDate,
            typeId = params.serviceType?.toInt(),
            owner = params.page
        )
    }
}
