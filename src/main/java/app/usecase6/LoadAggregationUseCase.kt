/*
 * Exposes the aggregation repository's observeSlots flow of IncomeDataModel as this use case's
 * result, taking no parameters.
 */
package app.usecase6

import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import income.IncomeDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Load view slot.
 */
class LoadAggregationUseCase(scope: CoroutineScope, repository: RecordSource) : CoroutineUseCase<IncomeDataModel, Unit>(scope) {
    private val aggregationRepository = repository
    /**
     * The Unit params argument is ignored, and the flow is returned without transformation.
     */
    override fun createFlow(params: Unit?): Flow<IncomeDataModel> =
        aggregationRepository.observeSlots()
}
