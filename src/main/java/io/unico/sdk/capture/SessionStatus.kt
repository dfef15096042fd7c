package io.unico.sdk.capture

/** A change of a capture session's status. */
enum class SessionStatus {
    CHANGED,
}
