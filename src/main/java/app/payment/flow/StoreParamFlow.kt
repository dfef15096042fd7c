/*
 * Writes params.value as a long under params.key in the settings store, then emits one Unit to the
 * collector; an empty key throws NameRequiredError before anything is written.
 */
package app.payment.flow

import app.repository.SettingsStore
import kotlinx.coroutines.flow.FlowCollector
import payment.error.NameRequiredError

internal class StoreParamFlow(
    private val params: SetLongFlagUseCase.Params,
    private val repository: SettingsStore
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        if (params.key.isEmpty()) {
            throw NameRequiredError()
        }
        repository.putLong(params.value, key = params.key)
        collector.emit(Unit)
    }
}
