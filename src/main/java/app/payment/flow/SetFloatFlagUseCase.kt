/*
 * Declares a use case for a float setting whose flow, when collected, throws NullPointerException
 * without reaching the store. Its Params holds no key or value.
 */
package app.payment.flow

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetFloatFlagUseCase(
    scope: CoroutineScope,
    private val repository: SettingsStore,
) : CoroutineUseCase<Unit, SetFloatFlagUseCase.Params>(scope) {

    // Params holds no data, so collecting always fails.
    override fun createFlow(params: Params?): Flow<Unit> = flow {
        throw NullPointerException()
    }

    class Params {
        /**
         * Any two Params are equal, and hashCode depends only on the class, so every instance
         * shares one hash and works as a single map key.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Params

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Params(key=null, value=0.0)"
    }
}
