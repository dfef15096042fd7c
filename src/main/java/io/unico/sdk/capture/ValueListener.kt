package io.unico.sdk.capture

/** Opens and answers a value. */
interface ValueListener<T> {
    fun open(): T
}
