/*
 * Exposes the filter source's hint stream as a CoroutineUseCase that takes no parameters.
 */
package app.usecase.flow

import app.repository.FilterSource
import app.usecase5.CoroutineUseCase
import app.promotion.ItemsActivePromotionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class UnitFlowUseCase(scope: CoroutineScope, private val repository: FilterSource) : CoroutineUseCase<ItemsActivePromotionModel, Unit>(scope) {
    /**
     * The Unit argument is never read, so null and Unit give the same flow.
     */
    override fun createFlow(params: Unit?): Flow<ItemsActivePromotionModel> {
        return repository.observeHints()
    }
}
