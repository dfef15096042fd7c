package io.unico.sdk.capture

/**
 * The errors that the capture's entry point raises as a CaptureException (AcessoBio). The SDK's own
 * messages are kept in its hidden string tables and are not reproduced here: each error's message
 * is its name.
 */
enum class CaptureError {
    INVALID_CONTEXT;

    fun message(): String = name
}
