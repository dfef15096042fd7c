package app.loan.usecase

import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchByKeyUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<String>(scope) {

    /**
     * A null key throws NameRequiredError while the flow is built, before findProduct is called.
     */
    override fun createFlow(params: String?): Flow<*> {
        return if (params == null) {
            throw NameRequiredError()
        } else {
            repository.findProduct(params)
        }
    }
}
