/*
 * Sends a queued message string to every origin listener under the HOOK_MESSAGE key; returns true,
 * or null when the record is null.
 */
package io.unico.sdk.security

class HookNotifier(private val origin: HavenAppOrigin) : HavenHookCheck {

    override fun handle(record: Any?): Boolean? {
        val queuedObject = record as String?
        return queuedObject?.let {
            origin.listeners.onEach { facade ->
                facade.onEvent(SecurityEvent.HOOK_MESSAGE.key, queuedObject)
            }

            true
        }
    }
}
