/*
 * Exposes three text values, each read from a provider that a lookup object resolves lazily from
 * ServiceRegistry. The constructor first registers a ContextModule built from the given context,
 * so later lookups can reach it.
 */
package io.unico.sdk.capture

import android.content.Context

class CaptureStrings(context: Context) {

    init {
        ServiceRegistry.register(listOf(ContextModule(context)))
    }

    /**
     * Each lazy runs its lookup object at most once, on first access, and caches the provider it
     * returns.
     */
    private val permissionsLazy = lazy(PermissionLookup)
    private val orderedLazy = lazy(OrderedBroadcastLookup)
    private val userLazy = lazy(UserLookup)

    private fun orderedBroadcast(): OrderedTextProvider = orderedLazy.value

    private fun permissions(): PermissionsTextProvider = permissionsLazy.value

    private fun user(): UserTextProvider = userLazy.value

    fun permissionsText(): String = permissions().text()

    fun orderedText(): String = orderedBroadcast().text()

    fun userText(): String = user().text()
}
