/*
 * Exposes the product catalog source's category stream as a coroutine use case that emits lists of
 * ActiveChannelsModel.
 */
package app.usecase

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import app.model.ActiveChannelsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveDataUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource,
) : CoroutineUseCase<List<ActiveChannelsModel>, Unit>(scope) {
    /**
     * Takes no input and passes through the catalog source's observeCategories() flow.
     */
    override fun createFlow(params: Unit?): Flow<List<ActiveChannelsModel>> {
        // params is ignored, so every call returns the repository's flow, even when the argument
        // is null.
        return repository.observeCategories()
    }
}
