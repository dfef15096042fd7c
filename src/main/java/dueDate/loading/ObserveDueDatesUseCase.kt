package dueDate.loading

import app.model2.GenericDataModel
import app.repository.LinkSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Streams the repository's base link list. It takes no input, so params is never read.
 */
class ObserveDueDatesUseCase(
    scope: CoroutineScope,
    private val repository: LinkSource
) : CoroutineUseCase<List<GenericDataModel>, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<List<GenericDataModel>> {
        return repository.getBaseLink()
    }

}
