/*
 * Sends a queued HookInfo to every origin listener under the HOOK_INFO key; returns true, or null
 * for null input.
 */
package io.unico.sdk.security

class HookDispatcher(private val origin: HavenAppOrigin) : HookHandler {

    override fun handle(queued: Any?): Boolean? {
        val queuedObject = queued as HookInfo?
        return queuedObject?.let {
            origin.listeners.onEach { facade ->
                facade.onEvent(SecurityEvent.HOOK_INFO.key, queuedObject)
            }

            true
        }
    }
}
