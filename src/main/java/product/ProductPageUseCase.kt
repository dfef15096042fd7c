/*
 * Turns a SKU code and a page into a flow of untyped cost results from the shipping source.
 */
package product

import app.exception.NoParamsException
import app.repository.ShippingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ProductPageUseCase(
        scope: CoroutineScope,
        private val repository: ShippingSource) : CoroutineUseCase<Any?, ProductPageUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<*> {
        // Null params throw NoParamsException, so callers must always supply Params.
        if (params == null) throw NoParamsException()
        return repository.observeCosts(params.skuCode, params.page)
    }

    /**
     * Page is a String here and is passed on without conversion.
     */
    data class Params(val skuCode: String, val page: String)
}
