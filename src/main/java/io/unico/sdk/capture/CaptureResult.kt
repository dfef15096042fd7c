package io.unico.sdk.capture

/** The outcome of a capture, handed to the capture's result callback and checked by a [CaptureResultValidator]. */
sealed class CaptureResult {

    /** A capture that ended without a result; [code] tells why. */
    data class Failure(val code: Int) : CaptureResult()
}
