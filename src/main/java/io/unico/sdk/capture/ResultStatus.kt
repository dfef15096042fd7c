package io.unico.sdk.capture

/** Whether a capture step was accepted or rejected. */
enum class ResultStatus {
    ACCEPTED,
    REJECTED,
}
