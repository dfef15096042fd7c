package usecase3

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveAuthUseCase(
    scope: CoroutineScope,
    private val authRepository : RecordSyncSource
) : CoroutineUseCase<Unit, Unit>(scope) {
    /**
     * Returns refreshCache() rather than syncAll(), but emits the same Unit type as
     * ObserveDataUseCase.
     */
    override fun createFlow(params: Unit?): Flow<Unit> {
        return authRepository.refreshCache()
    }
}
