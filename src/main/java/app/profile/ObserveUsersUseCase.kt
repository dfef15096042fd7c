/*
 * Use case whose flow is AppStateSource.clearSession, with Unit output and no parameters.
 */
package app.profile

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class ObserveUsersUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource
) : CoroutineUseCase<Unit, Unit>(scope) {
    override fun createFlow(params: Unit?) = userRepository.clearSession()
}
