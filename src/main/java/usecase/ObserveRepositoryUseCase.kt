/*
 * Exposes the repository's section stream as a coroutine use case that takes no parameters; the
 * scope is only handed to CoroutineUseCase.
 */
package usecase

import basic.data.BasicDataModel
import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveRepositoryUseCase(
    scope: CoroutineScope,
    private val repository: RecordSource
) : CoroutineUseCase<BasicDataModel, Unit>(
    scope = scope,
) {
    /**
     * params is ignored, so null is accepted.
     */
    override fun createFlow(params: Unit?): Flow<BasicDataModel> =
        repository.observeSections()
}
