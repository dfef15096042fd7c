package io.unico.sdk.capture

/** Gives the session that [SharedElementExitHandler] checks on exit. */
interface ExitSource {
    fun session(): Any?
}
