/*
 * Reads one stored boolean setting by key and emits it as a flow for the CoroutineUseCase base. An
 * empty key throws NameRequiredError, and a null result from the store ends the flow with no
 * emission.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

class BooleanFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
): CoroutineUseCase<Boolean, BooleanFlagUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Boolean> = flow {
        // Params must not be null; a null value throws NullPointerException here, before the key
        // check.
        val (key) = params!!
        if (key.isEmpty()) {
            throw NameRequiredError()
        }
        repository.getBoolean(key, false)?.let {
            emit(it)
        }
    }

    data class Params(
        val key: String = "br.com.garnovel.data.repository.apiUserOnlinePurchasePermission",
    )
}
