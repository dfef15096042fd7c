package cancellation.seltador.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.CollectionCallbacks

/**
 * Resolve [CollectionCallbacks] no escopo associado a [owner].
 */
class KoinViewModelProvider(
    private val owner: ComponentCallbacks,
    private val storeOwnerProvider: FragmentViewModelSupplier
) : Function0<CollectionCallbacks> {
    override fun invoke(): CollectionCallbacks {
        val scope = u90.a_2.a(owner)
        // Passes the supplier itself, not its result, plus a null third argument; every invoke
        // repeats the lookup.
        return scope.a(storeOwnerProvider, CollectionCallbacks::class, null)
    }
}
