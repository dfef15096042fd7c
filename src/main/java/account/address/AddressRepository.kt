/*
 * Looks up an address by CEP and exposes the result as a cold Flow that emits one AddressModel
 * each time it is collected. The web call runs inside the lazily injected RequestExecutor, so the
 * executor is first resolved, and the request sent, only when a collector starts.
 */
package account.address

import api.dto2.AddressResponse
import app.address.model.AddressModel
import app.auth.RequestExecutor
import address4.AddressByCepUseCase
import br.com.garnovel.data_remote.service.AddressWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import app.service.ReportApi
import org.koin.core.component.inject

class AddressRepository(val webService: AddressWebService) :
    ReportApi,
    KoinComponent {

    // Resolved from the component's own scope when it has one, else from the root scope.
    val lazyInstance: Lazy<RequestExecutor> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)


    override fun fetchReports(params: AddressByCepUseCase.Params): Flow<AddressModel> = flow {
        val data: AddressResponse = lazyInstance.value.execute {
            when (params.isAccount) {
                true -> webService.searchAccountCep(cep = params.cep)
                else -> webService.searchCep(cep = params.cep)
            }
        }

        // The response carries this flag as a number, and only exactly 1 becomes true, so 0, 2 or
        // any other value means the card cannot be ordered.
        val canOrderCard = data.canOrderCard == 1
        val domain = AddressModel(
            state = data.state,
            city = data.city,
            neighborhood = data.neighborhood,
            street = data.street,
            guidCep = data.guidCep,
            canOrderCard = canOrderCard,
            uf = data.uf
        )

        emit(domain)
    }

    override fun countReports(i: Int, address: String) = flow {
        AddressSearchFlow(this@AddressRepository, address, i).collect(this)
    }
}
