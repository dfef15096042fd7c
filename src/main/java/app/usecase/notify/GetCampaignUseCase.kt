/*
 * Exposes the order source's observeUserOrders stream as a CoroutineUseCase bound to the given
 * scope, returning the repository flow as is, with SearchLimitDataModel values.
 */
package app.usecase.notify

import app.repository.OrderSource
import searchlimit.SearchLimitDataModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetCampaignUseCase(
    scope: CoroutineScope,
    private val repository: OrderSource
) : CoroutineUseCase<SearchLimitDataModel, Any>(scope) {
    override fun createFlow(params: Any?): Flow<SearchLimitDataModel> {
        // Takes no input; callers pass none.
        return repository.observeUserOrders()
    }
}
