/*
 * Use case that needs a ProductType as params and returns the repository's deal-filter flow for
 * it.
 */
package statement.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import insurance.query.ProductType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class StatementTypeUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<Any?, Any>(scope) {

    override fun createFlow(params: Any?): Flow<*> {
        // Null throws NameRequiredError, and any other non-ProductType value fails the cast with
        // ClassCastException.
        val productType = params as ProductType? ?: throw NameRequiredError()

        return repository.observeDealFilters(productType)
    }
}
