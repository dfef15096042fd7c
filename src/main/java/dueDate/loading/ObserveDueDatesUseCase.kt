package dueDate.loading

import app.repository.LinkSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Streams the repository's base link. It takes no input, so params is never read.
 */
class ObserveDueDatesUseCase(
    scope: CoroutineScope,
    private val repository: LinkSource
) : CoroutineUseCase<String, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<String> {
        return repository.getBaseLink()
    }

}
