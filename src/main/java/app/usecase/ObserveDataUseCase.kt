package app.usecase

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveDataUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource,
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * Takes no input and passes through the catalog source's observeCategories() flow, typed Any?.
     */
    override fun createFlow(params: Unit?): Flow<Any?> {
        return repository.observeCategories()
    }
}
