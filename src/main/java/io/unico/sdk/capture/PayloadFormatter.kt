package io.unico.sdk.capture

/** Formats the transformed payload for [SubmitPayloadUseCase]. */
interface PayloadFormatter {
    fun format(payload: Any?): Any?
}
