/*
 * Takes a consent id in Params and returns the repository's isAvailable Boolean flow for it. Null
 * or a non-Params input throws NameRequiredError instead.
 */
package consent

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class RevokeConsent (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<Boolean, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Boolean> {
        params as? Params ?: throw NameRequiredError()

        return repository.isAvailable(params.idConsent)
    }

    data class Params(
        val idConsent: String
    )
}
