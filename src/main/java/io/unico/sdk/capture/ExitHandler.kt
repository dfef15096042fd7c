package io.unico.sdk.capture

/** Handles the exit of a shared element, as [SharedElementExitHandler] does. */
interface ExitHandler {
    fun onExit(): Boolean
}
