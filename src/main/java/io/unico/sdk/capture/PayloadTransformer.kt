package io.unico.sdk.capture

/** Transforms the payload read for [SubmitPayloadUseCase]. */
interface PayloadTransformer {
    fun transform(payload: Any?): Any?
}
