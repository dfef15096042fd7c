package io.unico.sdk.capture

/** The key under which a capture event is recorded. */
enum class EventKey {
    FINAL_STEP,
    FLAG_ENABLED,
    INITIAL_STEP,
    INTERMEDIATE_STEP,
    REJECTION,
}
