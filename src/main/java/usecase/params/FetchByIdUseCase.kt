/*
 * Starts the filter repository's count refresh for an Int parameter and emits Unit.
 */
package usecase.params

import app.repository.FilterSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchByIdUseCase(
    scope: CoroutineScope,
    private val repository: FilterSource
) : CoroutineUseCase<Unit, Int>(
    scope = scope,
) {
    /**
     * Null throws NameRequiredError; any Int, including 0, goes straight to refreshCount.
     */
    override fun createFlow(params: Int?): Flow<Unit> =
        repository.refreshCount(
            params
                ?: throw NameRequiredError()
        )
}
