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
        val result = ServiceRepository.resolveService(repository).execute {
            // The sale is identified only by saleId and branch; id is always sent as null.
            repository.webService.cancelRalviRix(
                CancelServiceRequest(
                    id = null,
                    idSale = saleId,
                    branch = branch
                )
            )
        } as CancelServiceResponse
        // Emitted once per call; the cast above throws on a null result.
        collector.emit(CancelServiceModel(result.term))
    }
}
