package io.unico.sdk.capture

/** An action run from a coroutine on an entity, answering whether it succeeded. */
interface SuspendAction {
    suspend fun execute(entity: Any): Boolean
}
