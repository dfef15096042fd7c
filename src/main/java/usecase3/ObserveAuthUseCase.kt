package usecase3

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveAuthUseCase(
    scope: CoroutineScope,
    private val authRepository : RecordSyncSource
) : CoroutineUseCase<RecordSyncStatus, Unit>(scope) {
    /**
     * Returns refreshCache() rather than syncAll(), but emits the same RecordSyncStatus type as
     * ObserveDataUseCase.
     */
    override fun createFlow(params: Unit?): Flow<RecordSyncStatus> {
        return authRepository.refreshCache()
    }
}
