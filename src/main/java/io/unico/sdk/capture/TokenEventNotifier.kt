/*
 * Sends a face authentication token to every listener in the registry as a TOKEN event, with the
 * token string as the payload.
 */
package io.unico.sdk.capture

internal class TokenEventNotifier(
    private val listenerRegistry: ListenerRegistry
) : TokenNotifier<Boolean?, String> {

    override fun notifyToken(
        token: String
    ): Boolean? = dispatch(
        faceAuthenticationToken = token
    )

    /**
     * Only null is filtered out, yielding null; an empty token string is still sent, and
     * notifyToken never passes null.
     */
    private fun dispatch(
        faceAuthenticationToken: String?
    ): Boolean? = faceAuthenticationToken?.notifyListeners()

    private fun String.notifyListeners(): Boolean {
        listenerRegistry
            .listeners()
            .forEach { listener ->
                listener
                    .onEvent(
                        name = EventType
                            .TOKEN
                            .eventName(),
                        payload = this
                    )
            }

        // True even with an empty registry, so it means the dispatch ran, not that the event was
        // received.
        return true
    }
}
