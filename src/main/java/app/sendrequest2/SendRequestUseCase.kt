/*
 * Exposes the repository's observeSponsors stream as a CoroutineUseCase tied to the given scope; a
 * null Param throws NameRequiredError before the repository is reached.
 */
package app.sendrequest2

import app.repository.AdSource
import app.sendrequest.SendRequestDataModel
import app.sendrequest.SendRequestDataResponseModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class SendRequestUseCase(
    scope: CoroutineScope,
    private val repository: AdSource,
) : CoroutineUseCase<SendRequestDataResponseModel, SendRequestUseCase.Param>(scope) {

    /**
     * Passed whole to the repository, so it receives both the request data and the simplified
     * flag.
     */
    data class Param(val sendRequest: SendRequestDataModel, val isSimplifiedRequest: Boolean)

    override fun createFlow(params: Param?): Flow<SendRequestDataResponseModel> {
        if (params == null) throw NameRequiredError()
        return repository.observeSponsors(params)
    }
}
