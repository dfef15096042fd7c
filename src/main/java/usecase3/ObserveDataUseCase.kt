/*
 * Exposes the repository's syncAll() flow as a CoroutineUseCase bound to the given scope.
 */
package usecase3

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveDataUseCase(
    scope: CoroutineScope,
    val repository : RecordSyncSource
) : CoroutineUseCase<Unit, Unit>(scope) {
    /**
     * Ignores params, null included.
     */
    override fun createFlow(params: Unit?): Flow<Unit> {
        return repository.syncAll()
    }
}
