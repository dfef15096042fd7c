package app.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class BiometryAuthUseCase(
    scope: CoroutineScope,
    private val cardRepository: OrderSource,
) : CoroutineUseCase<BiometryAuthUseCase.Params, RegisterPushNotificationsModel>(scope) {

    data class Params(val guidBiometry: String, val password: String)

    override fun createFlow(params: Params?): Flow<RegisterPushNotificationsModel> {
        /**
         * A null Params throws NameRequiredError, so the repository is never asked for a flow
         * without the guid and password.
         */
        if (params == null) throw NameRequiredError()
        return cardRepository.observePaymentMethods(params = params)
    }
}
