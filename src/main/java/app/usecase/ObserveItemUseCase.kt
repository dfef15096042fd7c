/*
 * Turns the notification source's checkBadge result into a Boolean use case. It needs a Params
 * holding an id and a flag.
 */
package app.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveItemUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource,
) : CoroutineUseCase<Boolean, ObserveItemUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Boolean> {
        // A null params throws NameRequiredError before the repository is called.
        if (params == null) {
            throw NameRequiredError()
        }
        return repository.checkBadge(params)
    }

    /**
     * Both fields go to checkBadge together inside the one object.
     */
    data class Params(val id: Int, val enable: Boolean)
}
