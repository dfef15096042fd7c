/*
 * Deletes one stored setting by key, then emits Unit once so collectors can tell that removal
 * finished. An empty key throws NameRequiredError before the store is touched.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

class RemoveFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
) : CoroutineUseCase<Unit, RemoveFlagUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> = flow {
        val (key) = params!!
        if (key.isEmpty()) {
            throw NameRequiredError()
        }
        // If removeSetting throws, the flow fails and Unit is never emitted.
        repository.removeSetting(key)
        emit(Unit)
    }

    data class Params(
        val key: String
    )
}
