/*
 * Reads a stored long setting by key and emits it. An empty key throws NameRequiredError, and a
 * null from getLong ends the flow with no emission.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

class LongFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
) : CoroutineUseCase<Long, LongFlagUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Long> = flow {
        val (key) = params!!
        if (key.isEmpty()) {
            throw NameRequiredError()
        }
        repository.getLong(key)?.let {
            // The value passes through toLong before emission, so each element matches the flow's
            // Long type.
            emit(it.toLong())
        }
    }

    data class Params(
        val key: String
    )
}
