package domain.usecase.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SimpleFetchUseCase constructor(
    scope: CoroutineScope,
    private val repository: OrderSource,
) : CoroutineUseCase<Flow<Any?>>(scope) {

    override fun buildFlow(params: Any?): Flow<Any?> {
        // Only Unit is accepted; any other argument, null included, fails this cast.
        params as Unit
        return repository.observeReady()
    }

}
