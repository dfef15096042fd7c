package io.unico.sdk.capture

/** Values kept by key (SelfieStore); a null value is not stored. */
interface ValueStore {
    fun <T> put(key: String, value: T)

    fun <T> get(key: String): T?
}
