/*
 * Provides a flow of zone results for one SKU code, taken from the shipping source with no further
 * filtering.
 */
package product

import app.exception.NoParamsException
import app.repository.ShippingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ProductSkuUseCase(
        scope: CoroutineScope,
        private val repository: ShippingSource) : CoroutineUseCase<Any?, ProductSkuUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<*> {
        // With null params it throws NoParamsException instead of returning a flow.
        if (params == null) throw NoParamsException()
        return repository.observeZones(params.skuCode)
    }

    data class Params(val skuCode: String)
}
