package io.unico.sdk.capture

/** The platform the host app is built with. */
enum class Origin {
    ANDROID,
    FLUTTER,
    REACT_NATIVE,
}
