package app.useCases

import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadUseCase(
    scope: CoroutineScope,
    private val repository: RecordSource,
) : CoroutineUseCase<ReportListModelGrouped, Unit>(scope) {

    /**
     * Params are ignored, so null is fine; the flow comes straight from the repository.
     */
    override fun createFlow(params: Unit?): Flow<ReportListModelGrouped> {
        return repository.observeBadges()
    }
}
