package io.unico.sdk.capture

/** Tells whether a [CaptureResult] is valid. */
interface CaptureResultValidator {
    fun validate(result: CaptureResult): Boolean
}
