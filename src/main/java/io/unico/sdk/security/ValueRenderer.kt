package io.unico.sdk.security

/** Turns a reported value into the form that the security SDK logs. */
interface ValueRenderer {
    fun render(value: Any?): Any?
}
