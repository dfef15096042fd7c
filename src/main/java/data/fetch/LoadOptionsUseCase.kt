/*
 * Exposes the repository's observeSettings2 flow as a use case without parameters; the Unit
 * params, null or not, are ignored and never checked.
 */
package data.fetch

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import limit.search.SearchTotalLimitModel

class LoadOptionsUseCase(
    scope: CoroutineScope,
    private val repository: OrderSource

) : CoroutineUseCase<SearchTotalLimitModel, Unit>(scope) {


    override fun createFlow(params: Unit?): Flow<SearchTotalLimitModel> =repository.observeSettings2()

}
