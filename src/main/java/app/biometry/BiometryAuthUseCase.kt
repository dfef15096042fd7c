/*
 * Adapts the repository's observePaymentMethods stream into a CoroutineUseCase tied to the
 * supplied scope, and rejects null params with NameRequiredError before any repository call is
 * made.
 */
package app.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import card.registration.CardRegisterPasswordModel

class BiometryAuthUseCase(
    scope: CoroutineScope,
    private val cardRepository: OrderSource,
) : CoroutineUseCase<CardRegisterPasswordModel, BiometryAuthUseCase.Params>(scope) {

    /**
     * Both values reach the repository together as one Params object.
     */
    data class Params(val guidBiometry: String, val password: String)

    override fun createFlow(params: Params?): Flow<CardRegisterPasswordModel> {
        if (params == null) throw NameRequiredError()
        return cardRepository.observePaymentMethods(params = params)
    }
}
