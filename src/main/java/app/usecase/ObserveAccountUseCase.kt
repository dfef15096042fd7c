package app.usecase

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveAccountUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource,
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * Takes no input and returns the repository's observeStatus() flow unchanged, typed Any?.
     */
    override fun createFlow(params: Unit?): Flow<Any?> {
        return userRepository.observeStatus()
    }
}
