/*
 * Looks up one consent by id. createFlow requires a Params, then returns the repository's
 * observeHistory2 flow for its idConsent.
 */
package consent

import app.repository.CurrencySource
import app.talvalia.GetStatusTalvaLiaModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetConsent (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<GetStatusTalvaLiaModel, Any>(scope) {

    override fun createFlow(params: Any?): Flow<GetStatusTalvaLiaModel> {
        // The cast result is dropped; because a failed cast throws, Kotlin smart-casts params to
        // Params for the lines below.
        params as? Params ?: throw NameRequiredError()

        return repository.observeHistory2(params.idConsent)
    }

    data class Params(
        val idConsent: String
    )
}
