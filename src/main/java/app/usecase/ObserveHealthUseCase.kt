/*
 * Exposes the notification source's tag stream as a coroutine use case that emits lists of
 * NotificationSettingsModel.
 */
package app.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import app.messagecenter.NotificationSettingsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveHealthUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource,
) : CoroutineUseCase<List<NotificationSettingsModel>, Unit>(scope) {
    /**
     * Takes no input and passes through the repository's observeTags() flow.
     */
    override fun createFlow(params: Unit?): Flow<List<NotificationSettingsModel>> {
        // params is never read, so a null and a Unit argument give the same flow.
        return repository.observeTags()
    }
}
