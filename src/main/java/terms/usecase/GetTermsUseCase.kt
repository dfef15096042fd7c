/*
 * Exposes the repository's observeMenu flow as a use case that returns UserModel and needs no
 * input.
 */
package terms.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import app.userdata.UserModel
import kotlinx.coroutines.CoroutineScope

class GetTermsUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<UserModel, Unit>(scope) {

    /**
     * Params is ignored, so both null and Unit give the same flow.
     */
    override fun createFlow(params: Unit?) = repository.observeMenu()

}
