/*
 * Reads a payload, transforms it, formats the transformed value and submits it with the caller's
 * token map, returning the submitter's SubmitResult.
 */
package io.unico.sdk.capture

class SubmitPayloadUseCase(
    private val payloadSource: PayloadSource,
    private val payloadSubmitter: PayloadSubmitter,
    private val payloadTransformer: PayloadTransformer,
    private val payloadFormatter: PayloadFormatter,
) {
    /**
     * The steps run strictly in sequence, each feeding the next; an exception from any step stops
     * the chain before submit.
     */
    suspend operator fun invoke(inputToken: Map<String, String>): SubmitResult {
        val wallpaperResponse = payloadSource.read()
        val getOCRResponse = payloadTransformer.transform(wallpaperResponse)
        val getOCRResult = payloadFormatter.format(getOCRResponse)
        return payloadSubmitter.submit(getOCRResult, inputToken)
    }
}
