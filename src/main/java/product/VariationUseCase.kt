/*
 * Looks up window results for a variation, sale type and branch through the shipping source and
 * exposes them as an untyped flow.
 */
package product

import app.exception.NoParamsException
import app.repository.ShippingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VariationUseCase(
        scope: CoroutineScope,
        private val repository: ShippingSource) : CoroutineUseCase<Any?, VariationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<*> {
        if (params == null) throw NoParamsException()
        // Arguments go in the order idVariation, saleType, branchCode, which differs from the
        // Params declaration order, so keep them matched to observeWindows.
        return repository.observeWindows(
                params.idVariation, params.saleType, params.branchCode)
    }

    data class Params(val idVariation: Int, val branchCode: String, val saleType: Int)
}
