package io.unico.sdk.capture

/** Submits the formatted payload with the input token ([SubmitPayloadUseCase]). */
interface PayloadSubmitter {
    suspend fun submit(payload: Any?, inputToken: Map<String, String>): SubmitResult
}
