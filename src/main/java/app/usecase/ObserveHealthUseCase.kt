package app.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveHealthUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource,
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * Takes no input and passes through the repository's observeTags() flow, elements typed Any?.
     */
    override fun createFlow(params: Unit?): Flow<Any?> {
        return repository.observeTags()
    }
}
