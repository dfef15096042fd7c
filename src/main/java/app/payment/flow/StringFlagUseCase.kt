/*
 * Reads a stored string setting by key and emits it, with the Params flag choosing how a null
 * lookup is handled. An empty key throws NameRequiredError first.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

class StringFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
) : CoroutineUseCase<String, StringFlagUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<String> = flow {
        val (key, isMethodDefaultGetString) = params!!
        if (key.isEmpty()) {
            throw NameRequiredError()
        }
        // When the flag is true, a null from getString ends the flow with no emission.
        if (isMethodDefaultGetString) {
            repository.getString(key)?.let {
                emit(it)
            }
        } else {
            // Otherwise toString on the nullable result turns null into the text "null", so
            // exactly one value is emitted.
            emit(repository.getString(key).toString())
        }
    }

    data class Params(
        val key: String,
        val isMethodDefaultGetString: Boolean,
    )
}
