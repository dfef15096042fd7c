package io.unico.sdk.capture

/** Reads the payload that [SubmitPayloadUseCase] submits. */
interface PayloadSource {
    suspend fun read(): Any?
}
