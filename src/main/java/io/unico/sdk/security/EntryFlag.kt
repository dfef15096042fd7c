package io.unico.sdk.security

/** How a security log entry is written. */
enum class EntryFlag {
    STANDARD,
}
