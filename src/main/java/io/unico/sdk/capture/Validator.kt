package io.unico.sdk.capture

/** Takes the event entries of a capture. */
interface Validator {
    fun accept(entry: EventEntry)
}
