package io.unico.sdk.security

/** Tells whether a debugger is attached. */
interface DebuggerCheckSdk {
    fun isDebuggerDetected(): Boolean
}
