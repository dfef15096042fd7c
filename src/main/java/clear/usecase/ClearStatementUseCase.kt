/*
 * Use case that ignores its params and returns the repository's featured flow, so every input,
 * null included, gives that stream.
 */
package clear.usecase

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ClearStatementUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<Any?, Any>(scope) {

    override fun createFlow(params: Any?): Flow<*> {
        return repository.observeFeatured()
    }
}
