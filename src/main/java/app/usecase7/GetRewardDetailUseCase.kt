/*
 * Exposes the deal source's observeDealTags flow through the base CoroutineUseCase in the given
 * scope.
 */
package app.usecase7

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import data.live.LiveInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetRewardDetailUseCase(
     scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<LiveInfoModel, Any>(scope) {
    override fun createFlow(params: Any?): Flow<LiveInfoModel> {
        // Any params but Unit make this cast throw.
        params as Unit
        return repository.observeDealTags()
    }
}
