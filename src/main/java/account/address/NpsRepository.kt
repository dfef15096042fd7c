/*
 * Posts a rating with its hash and justification through a Koin-resolved executor, inside a cold
 * flow so the request runs only when collected.
 */
package account.address

import app.auth.RequestExecutor
import app.nps.CalnoRixPostRequest
import app.service.PingApi
import br.com.garnovel.data_remote.service.ClientManagementWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.get

class NpsRepository(
    private val webService: ClientManagementWebService
) : PingApi, KoinComponent {

    /**
     * Resolved from Koin on first access, once even under concurrent collectors.
     */
    private val clientLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RequestExecutor>()
    }

    override fun ping(ratingInt: Int, hash: String, justification: String): Flow<Any> =
        flow {
            // Each collection sends a fresh request and emits the executor's single result.
            emit(clientLazy.execute {
                webService.postCalnoRix(
                    CalnoRixPostRequest(
                        hash = hash,
                        grade = ratingInt,
                        justification = justification
                    )
                )
            })
        }
}
