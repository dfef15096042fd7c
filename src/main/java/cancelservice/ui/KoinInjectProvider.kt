/*
 * Gets a CollectionCallbacks from Koin through the component with no qualifier, passing the
 * fragment parameters, and returns it typed as Any.
 */
package cancelservice.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.CollectionCallbacks
import org.koin.android.ext.android.get

internal class KoinInjectProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentStoreOwnerProvider,
) : Function0<Any> {
    override fun invoke(): Any {
        return callbacks.get<CollectionCallbacks>(null, ownerProvider)
    }
}
