/*
 * Wraps a rates lookup keyed by barcode and branch code as a use case. It turns a Params pair into
 * a flow of untyped results from the shipping source.
 */
package product

import app.exception.NoParamsException
import app.repository.ShippingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ProductBarcodeUseCase(
        scope: CoroutineScope,
        private val repository: ShippingSource) : CoroutineUseCase<Any?, ProductBarcodeUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<*> {
        // Missing Params fails at flow creation with NoParamsException rather than passing nulls
        // on.
        if (params == null) throw NoParamsException()
        return repository.observeRates2(params.barcode, params.branchCode)
    }

    data class Params(val barcode: String, val branchCode: String)
}
