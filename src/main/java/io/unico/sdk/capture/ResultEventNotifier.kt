/*
 * Sends a capture result to every listener in the registry as a RESULT event, with the result
 * itself as the payload.
 */
package io.unico.sdk.capture

internal class ResultEventNotifier(
    private val listenerRegistry: ListenerRegistry
) : ResultNotifier<Boolean?, CaptureResult> {

    override fun notifyResult(
        result: CaptureResult
    ): Boolean? = dispatch(
        captureResult = result
    )

    /**
     * A null result reaches no listener and yields null, but notifyResult never passes null.
     */
    private fun dispatch(
        captureResult: CaptureResult?
    ): Boolean? = captureResult?.notifyListeners()

    private fun CaptureResult.notifyListeners(): Boolean {
        listenerRegistry
            .listeners()
            .forEach { listener ->
                listener
                    .onEvent(
                        name = EventType
                            .RESULT
                            .eventName(),
                        payload = this
                    )
            }

        // True even when the registry holds no listeners, so it only signals that the dispatch
        // ran.
        return true
    }
}
