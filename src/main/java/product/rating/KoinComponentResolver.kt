/*
 * Resolves a Navigator from the Koin scope of the given component callbacks, passing the fragment
 * parameters from FragmentViewModelProvider.
 */
package product.rating

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Opt-in is needed because getKoinScope is internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class KoinComponentResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifierProvider: FragmentViewModelProvider
) : Function0<Any> {
    override fun invoke(): Any {
        // The qualifier is null, so the unqualified Navigator definition is used.
        return componentCallbacks.getKoinScope()
            .get(Navigator::class, null, qualifierProvider)
    }
}
