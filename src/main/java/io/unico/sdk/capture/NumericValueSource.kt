package io.unico.sdk.capture

/** Reads one numeric value, null when there is none. */
interface NumericValueSource {
    fun readValue(): Double?
}
