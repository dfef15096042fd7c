/*
 * Use case whose flow is AppStateSource.observeTitle, which emits String values. It takes no
 * parameters.
 */
package app.profile

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class ObserveUserCountUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource
) : CoroutineUseCase<String, Unit>(scope) {
    override fun createFlow(params: Unit?) = userRepository.observeTitle()
}
