package io.unico.sdk.capture

/** Maps one value to another. */
interface ValueMapper {
    fun map(value: Any?): Any?
}
