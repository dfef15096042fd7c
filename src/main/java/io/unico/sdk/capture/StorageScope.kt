package io.unico.sdk.capture

/** Whose storage a capture value is kept in. */
enum class StorageScope {
    SDK,
}
