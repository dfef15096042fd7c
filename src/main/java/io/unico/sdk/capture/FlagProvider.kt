package io.unico.sdk.capture

/** Tells whether a capture flag is on. */
interface FlagProvider {
    fun isEnabled(): Boolean
}
