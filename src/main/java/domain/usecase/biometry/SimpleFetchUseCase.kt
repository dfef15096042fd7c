/*
 * Exposes OrderSource.observeReady as a use case; createFlow ignores its Unit parameter, null
 * included, and returns the repository flow unchanged.
 */
package domain.usecase.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SimpleFetchUseCase constructor(
    scope: CoroutineScope,
    private val repository: OrderSource,
) : CoroutineUseCase<Boolean, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Boolean> {
        return repository.observeReady()
    }

}
