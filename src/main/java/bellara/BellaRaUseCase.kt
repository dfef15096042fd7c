/*
 * Exposes the catalog source's observeAddresses flow as a stream of payment history lists and
 * takes no input. Running it in the given scope is left to the CoroutineUseCase base.
 */
package bellara

import app.payment.PaymentHistoricModel
import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BellaRaUseCase(
    scope: CoroutineScope,
    private val invoiceRepository: CatalogSource
) : CoroutineUseCase<List<PaymentHistoricModel>, Unit>(scope) {

    /**
     * Ignores params and passes through the payment history stream.
     */
    override fun createFlow(params: Unit?): Flow<List<PaymentHistoricModel>> = invoiceRepository.observeAddresses()

}
