/*
 * Looks up a product by a key string through findProduct on the ProductCatalogSource and returns
 * its CommunicationModel flow. A null key throws NameRequiredError at call time, while an empty
 * key is passed on.
 */
package app.loan.usecase

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchByKeyUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<CommunicationModel, String>(scope) {

    override fun createFlow(params: String?): Flow<CommunicationModel> {
        return if (params == null) {
            throw NameRequiredError()
        } else {
            repository.findProduct(params)
        }
    }
}
