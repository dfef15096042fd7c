package cancelservice.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.CollectionCallbacks
import scopes.ComponentCallbacksScopes

internal class KoinInjectProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentStoreOwnerProvider,
) : Function0<Any> {
    /**
     * Each call looks up the scope of callbacks and resolves a CollectionCallbacks, with
     * ownerProvider as the first argument.
     */
    override fun invoke(): Any {
        val scope = ComponentCallbacksScopes.scopeOf(callbacks)
        val dependencyKey = CollectionCallbacks::class
        return scope.get(ownerProvider, dependencyKey, null)
    }
}
