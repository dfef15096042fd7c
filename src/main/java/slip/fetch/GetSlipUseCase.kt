/*
 * Use case whose flow looks up a variant in the repository by the guidCode carried in Params.
 */
package slip.fetch

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetSlipUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource,
) : CoroutineUseCase<Any, Any>(scope) {

    data class Params(val guidCode: String)

    /**
     * Null params throw NameRequiredError, and a value of any type other than Params fails the
     * cast.
     */
    override fun createFlow(params: Any?): Flow<Any> =
        repository.findVariant(
            (params as Params? ?: throw NameRequiredError()).guidCode
        )
}
