/*
 * Use case that casts untyped params to Params, throwing NameRequiredError when they are null, and
 * returns the repository's deal-count flow.
 */
package statement.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveStatementUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<Any?, Any>(scope) {
    data class Params(val idService: Long, val idCancellationReason: Int)

    override fun createFlow(params: Any?): Flow<*> {
        val (id, idCancellationReason) = params as Params? ?: throw NameRequiredError()

        /**
         * The cancellation reason is passed first and the service id second.
         */
        return repository.observeDealCount(idCancellationReason, id)
    }
}
