/*
 * Cancels a hired service through the repository's web service and emits the cancellation term
 * from the response as a single model per cancel call.
 */
package account.address

import app.service2.CancelServiceRequest
import app.service2.CancelServiceResponse
import kotlinx.coroutines.flow.FlowCollector
import service.CancelServiceModel

class PremiumCancelFlow(
    private val repository: ServiceRepository,
    private val saleId: Long,
    private val branch: Int
) {
    suspend fun cancel(collector: FlowCollector<CancelServiceModel>) {
        // The executor's result is cast non-null to the response type, so a null or other value
        // throws instead of emitting.
        val result = repository.serviceLazy.execute {
            // The service is identified by saleId and the reason by branch; no observation is sent.
            repository.webService.cancelRalviRix(
                CancelServiceRequest(
                    idService = saleId,
                    idCancellationReason = branch,
                    observation = null
                )
            )
        } as CancelServiceResponse
        collector.emit(CancelServiceModel(result.term))
    }
}
