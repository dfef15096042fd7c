package io.unico.sdk.capture

import android.content.Context
import q50.s_2

class CaptureStrings(context: Context) {

    init {
        ServiceRegistry.register(s_2.b(ContextModule(context)))
    }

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
