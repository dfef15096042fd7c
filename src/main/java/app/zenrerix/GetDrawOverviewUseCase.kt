/*
 * Exposes the currency source's observeTotal flow of Doubles in the given scope.
 */
package app.zenrerix

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

 class GetDrawOverviewUseCase(
     scope: CoroutineScope,
     private val repository: CurrencySource
) : CoroutineUseCase<Double, Any>(scope) {
    override fun createFlow(params: Any?): Flow<Double> {
        // Any params but Unit make this cast throw.
        params as Unit
        return repository.observeTotal()
    }
}
