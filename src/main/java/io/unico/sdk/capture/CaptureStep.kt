package io.unico.sdk.capture

/** A step of a capture flow. */
enum class CaptureStep {
    FINAL,
    INITIAL,
    INTERMEDIATE,
}
