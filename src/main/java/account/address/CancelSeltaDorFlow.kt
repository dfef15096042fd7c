package account.address

import app.service2.CancelServiceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow: each collect sends one cancel request and emits exactly one Result.
 */
class CancelSeltaDorFlow(
    private val repository: ServiceRepository,
    private val truckId: Long,
    private val position: Int,
    private val reason: String
) : Flow<Result<TruckServiceResponse?>> {

    override suspend fun collect(collector: FlowCollector<Result<TruckServiceResponse?>>) {
        val res = repository.executor.execute {
            // The request takes reason first, then truckId and position.
            repository.webService.cancelSeltaDor(
                CancelServiceRequest(reason, truckId, position)
            )
        }
        collector.emit(res)
    }

}
