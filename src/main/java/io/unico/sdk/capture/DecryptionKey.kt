package io.unico.sdk.capture

/** Which of the SDK's keys a payload is decrypted with. */
enum class DecryptionKey {
    PRIMARY,
    SECONDARY,
}
