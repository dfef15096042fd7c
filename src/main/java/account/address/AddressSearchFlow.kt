/*
 * Searches zip codes by address text through the repository's web service and emits one list of
 * models per collect call.
 */
package account.address

import api.dto2.ZipCodeResponse
import app.address.model.ZipCodeModel
import kotlinx.coroutines.flow.FlowCollector

class AddressSearchFlow(
    private val repository: AddressRepository,
    private val query: String,
    private val limit: Int,
) {
    suspend fun collect(collector: FlowCollector<List<ZipCodeModel>>) {
        // The executor's result is cast to a nullable response list, so a value of any other type
        // throws a ClassCastException.
        val result = repository.lazyInstance.value.execute {
            repository.webService.searchZipCodeByAddress(query, limit)
        } as List<ZipCodeResponse>?
        // A missing response is emitted as an empty list
        val models = result.orEmpty().map { ZipCodeModel(zipCode = it.zipCode, logradouro = it.logradouro) }
        collector.emit(models)
    }
}
