/*
 * Use case that casts its untyped params to Params and returns the repository's deal-page flow for
 * that service and cancellation reason.
 */
package statement.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class LoadObservationUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<Any?, Any>(scope) {
    data class Params(
        val idService: Long,
        val idCancellationReason: Int,
        val observation: String? = null,
    )

    override fun createFlow(params: Any?): Flow<*> {
        /**
         * Null params throw NameRequiredError, and a non-null value of another type fails the cast
         * with ClassCastException.
         */
        val (id, idCancellationReason) =
            params as Params?
                ?: throw NameRequiredError()

        return repository.observeDealPage(null, id, idCancellationReason)
    }
}
