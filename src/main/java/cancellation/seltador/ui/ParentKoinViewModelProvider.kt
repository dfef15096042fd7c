package cancellation.seltador.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.CollectionCallbacks
import org.koin.android.ext.android.get

/**
 * Resolve [CollectionCallbacks] no escopo associado a [owner].
 */
class ParentKoinViewModelProvider(
    private val owner: ComponentCallbacks,
    private val storeOwnerProvider: ParentFragmentViewModelSupplier
) : Function0<CollectionCallbacks> {
    override fun invoke(): CollectionCallbacks {
        // Passes the parameter supplier itself, not its result, and no qualifier; every invoke
        // repeats the lookup.
        return owner.get<CollectionCallbacks>(null, storeOwnerProvider)
    }
}
