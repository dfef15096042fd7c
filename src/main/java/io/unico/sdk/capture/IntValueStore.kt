package io.unico.sdk.capture

/** A store of int values under string keys; a missing key reads as null. */
interface IntValueStore {
    fun getInt(key: String): Int?
}
