package io.unico.sdk.capture

/** The outcome of a fetch: [Success] holds its value, [Failure] the error. */
sealed class Outcome<out T> {
    class Success<out T>(val value: T) : Outcome<T>()

    class Failure(val value: Any?) : Outcome<Nothing>()
}
