package io.unico.sdk.capture

/** Converts a [MapperInput] into its mapped value. */
interface InputConverter {
    fun convert(input: MapperInput): Any
}
