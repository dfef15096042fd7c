/*
 * Wraps the app state source's removeTask for one notification as a Unit-emitting use case. It
 * requires a Param.
 */
package app.usecase

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import notification.NotificationDataModel
import payment.error.NameRequiredError

class ObserveNotificationUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource,
) : CoroutineUseCase<Unit, ObserveNotificationUseCase.Param>(scope) {
    override fun createFlow(params: Param?): Flow<Unit> {
        // Without a Param there is no notification to remove, so the call throws
        // NameRequiredError.
        if (params == null) {
            throw NameRequiredError()
        }
        // Only the wrapped notificationData is passed on, not the Param itself.
        return userRepository.removeTask(params.notificationData)
    }

    data class Param(
        val notificationData: NotificationDataModel,
    )
}
