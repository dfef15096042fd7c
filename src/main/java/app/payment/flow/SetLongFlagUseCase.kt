/*
 * Stores a long setting. createFlow passes the non-null Params and the repository to
 * StoreParamFlow, then invokes the result with the flow collector, so the write and any emission
 * happen there.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetLongFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
) : CoroutineUseCase<Unit, SetLongFlagUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Unit> = flow { StoreParamFlow(params!!, repository)(this) }

    data class Params(
        val value: Long,
        val key: String,
    ) {
        // Hashing and text list the key before the value.
        override fun hashCode(): Int = key.hashCode() * 31 + value.hashCode()

        override fun toString(): String = "Params(key=$key, value=$value)"
    }
}
