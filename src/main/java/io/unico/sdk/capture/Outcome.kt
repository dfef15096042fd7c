package io.unico.sdk.capture

/** The outcome of a capture request: its value on success, its [CaptureError] on failure. */
sealed class Outcome<out T> {
    class Success<out T>(private val value: T) : Outcome<T>() {
        fun value(): T = value
    }

    class Failure(private val value: CaptureError) : Outcome<Nothing>() {
        fun error(): CaptureError = value
    }
}
