/*
 * Use case that passes its scope to CoroutineUseCase and exposes the repository's trending flow.
 */
package usecase2

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ApiService(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * The Unit params are never read, so null and non-null calls give the same flow.
     */
    override fun createFlow(params: Unit?): Flow<*> {
        return repository.observeTrending()
    }
}
