/*
 * Exposes the app state source's status stream as a coroutine use case, running on the scope given
 * at construction.
 */
package app.usecase

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import notification.NotificationDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveAccountUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource,
) : CoroutineUseCase<NotificationDataModel, Unit>(scope) {
    /**
     * Takes no input and returns the repository's observeStatus() flow unchanged.
     */
    override fun createFlow(params: Unit?): Flow<NotificationDataModel> {
        // params is never read, so a null and a Unit argument yield the same flow.
        return userRepository.observeStatus()
    }
}
