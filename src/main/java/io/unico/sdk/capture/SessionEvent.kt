package io.unico.sdk.capture

/** How a capture session ended. */
enum class SessionEvent {
    CANCELLED,
    CLOSED,
}
