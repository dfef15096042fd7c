package io.unico.sdk.capture

/** How a payload is carried. */
enum class PayloadType {
    ENCODED,
}
