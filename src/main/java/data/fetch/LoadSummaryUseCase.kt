/*
 * Exposes the repository's observeLocations flow of reason models as a use case without
 * parameters; params are ignored, so no null check is made.
 */
package data.fetch

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import reasons.model.ReasonsModel

class LoadSummaryUseCase(
    scope: CoroutineScope,
    private val repository: OrderSource

) : CoroutineUseCase<List<ReasonsModel>, Unit>(scope) {


    override fun createFlow(params: Unit?): Flow<List<ReasonsModel>> =repository.observeLocations()

}
