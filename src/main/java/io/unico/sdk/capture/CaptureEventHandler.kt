package io.unico.sdk.capture

/** Handles a capture event given as its payload. */
interface CaptureEventHandler {
    fun handle(payload: Any?): Any?
}
