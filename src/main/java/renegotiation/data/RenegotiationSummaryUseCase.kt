/*
 * Turns a request into the repository's stock stream for its guid and code, and hands that stream
 * to the CoroutineUseCase base as its flow, using the scope given at construction.
 */
package renegotiation.data

import payment.error.NameRequiredError
import kotlinx.coroutines.CoroutineScope
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase

class RenegotiationSummaryUseCase(
    scope: CoroutineScope,
    val repository: ProductCatalogSource
) : CoroutineUseCase<Any?, Any>(scope) {

    /**
     * Null params end in NameRequiredError. Any non-null value that is not Params fails the cast
     * with ClassCastException.
     */
    override fun createFlow(params: Any?) = params?.let { request ->
        val productsRequest = request as Params
        repository.observeStock(
            productsRequest.guid,
            productsRequest.code
        )
    } ?: throw NameRequiredError()

    data class Params(
        val guid: String,
        val code: String
    )
}
