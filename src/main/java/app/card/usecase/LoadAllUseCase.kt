package app.card.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadAllUseCase(
    scope: CoroutineScope,
    private val repository: DealSource

) : CoroutineUseCase<Unit>(scope) {

    /**
     * Params are ignored, so null and Unit give the same flow.
     */
    override fun createFlow(params: Unit?): Flow<*> {
        return repository.observeDealAll()
    }
}
