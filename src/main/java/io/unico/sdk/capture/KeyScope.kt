package io.unico.sdk.capture

/** Where a key of the host is declared. */
enum class KeyScope {
    APP,
}
