/*
 * Turns an untyped input into a flow of PostTalvaLiaModel. The input must be a
 * TalvaLiaRequestModel, which goes unchanged to the repository's observeBalance, and the flow that
 * call returns is handed back.
 */
package consent

import app.talvalia.TalvaLiaRequestModel
import app.talvalia.PostTalvaLiaModel
import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchPaymentBank (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<PostTalvaLiaModel, Any>(scope) {

    override fun createFlow(params: Any?): Flow<PostTalvaLiaModel> {
        val request = params as? TalvaLiaRequestModel ?: throw NameRequiredError()

        return repository.observeBalance(request)
    }
}
