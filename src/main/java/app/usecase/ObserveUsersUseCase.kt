/*
 * Runs the app state source's refreshAll as a Unit-emitting coroutine use case that takes no
 * input.
 */
package app.usecase

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveUsersUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource,
) : CoroutineUseCase<Unit, Unit>(scope) {
    override fun createFlow(params: Unit?): Flow<Unit> {
        // params is ignored, even when it is null.
        return userRepository.refreshAll()
    }
}
