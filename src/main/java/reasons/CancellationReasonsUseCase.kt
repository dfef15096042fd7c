/*
 * Ignores its Unit parameter and returns observeNotifications directly, so a null parameter is
 * never rejected, and that flow must emit LoggedUserModel.
 */
package reasons

import app.home.model.LoggedUserModel
import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class CancellationReasonsUseCase constructor(
        scope: CoroutineScope,
        private val repository: NotificationSource
) : CoroutineUseCase<LoggedUserModel, Unit>(scope) {

    override fun createFlow(params: Unit?) = repository.observeNotifications()
}
