package io.unico.sdk.capture

/** Maps one value to another ([RequestMapper], [BooleanFilter]). */
interface Mapper<P, R> {
    fun map(value: P): R
}
