/*
 * Exposes the filter source's observeBanners2 flow of LiveBlackFridayInfoModel through the base
 * CoroutineUseCase in the given scope.
 */
package app.usecase7

import app.repository.FilterSource
import app.usecase5.CoroutineUseCase
import data.live.LiveBlackFridayInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetRewardListUseCase(
     scope: CoroutineScope,
    private val repository: FilterSource
) : CoroutineUseCase<LiveBlackFridayInfoModel, Any>(scope) {
    override fun createFlow(params: Any?): Flow<LiveBlackFridayInfoModel> {
        // Any params but Unit, null included, make this cast throw.
        params as Unit
        return repository.observeBanners2()
    }
}
