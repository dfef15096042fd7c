/*
 * Sends an email-verification request carrying a flag, running the service call inside the
 * injected RequestExecutor and exposing its Boolean result as a single-value Flow.
 */
package account.address

import app.auth.RequestExecutor
import app.service.FlagApi
import br.com.garnovel.data_remote.service.VerifyDataWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

class VerifyDataRepositoryImpl(
    private val verifyService: VerifyDataWebService,
) : KoinComponent, FlagApi {
    private val dataSourceLazy: RequestExecutor by inject()
    override fun setFlag(email: String, flag: Boolean) : Flow<Boolean> = flow {
        // Nothing is sent until the Flow is collected, and every collection repeats the request.
        emit(dataSourceLazy.execute { verifyService.verifyEmail(email = email, consultEcommerce = flag) })
    }
}
