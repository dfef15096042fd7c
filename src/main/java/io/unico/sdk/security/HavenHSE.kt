package io.unico.sdk.security

/** The secure-element mode of a security check. */
enum class HavenHSE {
    DEFAULT,
}
