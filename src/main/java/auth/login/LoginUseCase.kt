/*
 * Turns a password request into a flow of the verification model: createFlow rejects a missing
 * Params with NameRequiredError and otherwise passes the whole Params to the repository's
 * observeStops.
 */
package auth.login

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import verification.VerifyCardPasswordModel

class LoginUseCase(
    scope: CoroutineScope,
    private val garnovelRepository: OrderSource
) : CoroutineUseCase<VerifyCardPasswordModel, LoginUseCase.Params>(scope) {

    data class Params(
        val password: String,
    )

    override fun createFlow(params: Params?): Flow<VerifyCardPasswordModel> {
        if (params == null) throw NameRequiredError()

        return garnovelRepository.observeStops(params)
    }
}
