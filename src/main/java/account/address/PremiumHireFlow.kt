/*
 * Sends zip code, street and active flag through the repository's web service to hire the service,
 * then emits the returned adhesion term as one model per hire call.
 */
package account.address

import app.service2.HireRalviRixRequest
import app.service2.HireRalviRixResponse
import kotlinx.coroutines.flow.FlowCollector
import service.HireRalviRixModel

class PremiumHireFlow(
    private val repository: SaleRepositoryImpl,
    private val zipCode: Int,
    private val street: String,
    private val active: Boolean,
) {
    suspend fun hire(collector: FlowCollector<HireRalviRixModel>) {
        val result = repository.apiLazy.value.execute {
            repository.webService.hireRalviRix(
                HireRalviRixRequest(zipCode, street, active)
            )
        } as HireRalviRixResponse
        // A null adhesion term is emitted as an empty string.
        collector.emit(HireRalviRixModel(result.termOfAdhesion.orEmpty()))
    }
}
