package consent

import app.talvalia.TalvaLiaRequestModel
import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchPaymentBank (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Takes the request model directly, with no Params wrapper; null or any other type throws
        // NameRequiredError.
        val request = params as? TalvaLiaRequestModel ?: throw NameRequiredError()

        return repository.observeBalance(request)
    }
}
