package io.unico.sdk.capture

/** Whether the host declared the capture SDK's key where the SDK looked for it. */
enum class HostKey {
    FOUND,
    MISSING,
}
