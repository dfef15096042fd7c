/*
 * Looks up a SeltaDorPaymentModel flow for a code string through observeDealGroup on the
 * DealSource. A null code throws NameRequiredError at call time, while an empty string is still
 * passed on.
 */
package app.card.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import seltador.SeltaDorPaymentModel

class FetchByCodeUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<SeltaDorPaymentModel, String>(scope) {

    override fun createFlow(params: String?): Flow<SeltaDorPaymentModel> {
        return if (params == null) {
            throw NameRequiredError()
        } else {
            repository.observeDealGroup(params)
        }
    }
}
