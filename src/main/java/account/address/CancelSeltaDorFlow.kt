package account.address

import app.service2.CancelServiceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow: each collect sends one cancel request and emits the backend's answer once.
 */
class CancelSeltaDorFlow(
    private val repository: ServiceRepository,
    private val truckId: Long,
    private val position: Int,
    private val reason: String?
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        val res = repository.serviceLazy.execute {
            // The request takes truckId, then position (the cancellation reason) and reason (the
            // observation).
            repository.webService.cancelSeltaDor(
                CancelServiceRequest(truckId, position, reason)
            )
        }
        collector.emit(res)
    }

}
