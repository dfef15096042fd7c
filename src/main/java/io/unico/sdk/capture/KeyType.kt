package io.unico.sdk.capture

/** What a key of the host names. */
enum class KeyType {
    NAME,
}
