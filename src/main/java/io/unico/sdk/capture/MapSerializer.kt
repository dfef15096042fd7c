package io.unico.sdk.capture

/** Turns a map of values into its text form. */
interface MapSerializer {
    fun serialize(map: Map<Any, Any>): String
}
