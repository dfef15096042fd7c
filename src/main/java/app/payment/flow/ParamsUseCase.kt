package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

class ParamsUseCase(scope: CoroutineScope, val repository: SettingsStore) :
    CoroutineUseCase<Unit, ParamsUseCase.Params>(scope = scope) {

    /**
     * These checks run each time the flow is collected, not when createFlow is called.
     */
    override fun createFlow(params: Params?): Flow<Unit> {
        return flow {
            // Missing params, an empty key and an empty value all raise NameRequiredError. Nothing is stored
            // unless both are non-empty.
            if (params == null || params.key.isEmpty()) {
                throw NameRequiredError()
            }
            if (params.value.isEmpty()) {
                throw NameRequiredError()
            }
            repository.putString(params.key, params.value)
            emit(Unit)
        }
    }

    data class Params(val key: String, val value: String)
}
