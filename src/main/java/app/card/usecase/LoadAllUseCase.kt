/*
 * Returns the DealSource's flow of all available plans unchanged. The Unit params are ignored, so
 * passing null works the same as passing Unit.
 */
package app.card.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import seltador.SeltaDorAvailablePlansModel

class LoadAllUseCase(
    scope: CoroutineScope,
    private val repository: DealSource

) : CoroutineUseCase<List<SeltaDorAvailablePlansModel>, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<List<SeltaDorAvailablePlansModel>> {
        return repository.observeDealAll()
    }
}
