package io.unico.sdk.capture

/** The kind of a stored capture value. */
enum class ValueType {
    ID,
    TOKEN,
}
