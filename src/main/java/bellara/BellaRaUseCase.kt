package bellara

import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BellaRaUseCase(
    scope: CoroutineScope,
    private val invoiceRepository: CatalogSource
) : CoroutineUseCase<Unit, Product?>(scope) {

    /**
     * Ignores params and passes through the address stream, including null emissions.
     */
    override fun buildFlow(params: Unit): Flow<Product?> = invoiceRepository.observeAddresses()

}
