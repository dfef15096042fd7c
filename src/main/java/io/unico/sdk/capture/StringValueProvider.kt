package io.unico.sdk.capture

/** Gives the string stored under a [ValueKey]. */
interface StringValueProvider {
    fun valueFor(key: ValueKey): String
}
