/*
 * Forwards a list of capture results to every registered listener as a RESULT event.
 */
package io.unico.sdk.capture

class DialogNotifier(
    private val registry: ListenerRegistry
) : ResultHandler {

    /**
     * Non-list input fails the cast, and a null list returns null without notifying anyone.
     */
    override fun handle(bioInterceptEnabled: Any?): Any? =
        notifyListeners(bioInterceptEnabled as List<CaptureResult>?)

    private fun notifyListeners(bioInterceptSettingsChanged: List<CaptureResult>?): Boolean? =
        bioInterceptSettingsChanged?.let {
            registry.listeners().forEach {
                it.onResult(
                    EventType.RESULT.code(),
                    bioInterceptSettingsChanged
                )
            }
            true
        }

}
