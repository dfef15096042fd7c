/*
 * Resolves a Navigator from the owner's Koin scope and passes the fragment parameters from the
 * scope provider.
 */
package koin.fragment

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class ComponentLazyResolver(
    private val owner: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
): ()->Navigator{
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Navigator {
        val localScope = this.owner.getKoinScope()
        // A null qualifier selects the default Navigator definition, and the provider supplies the
        // parameters at resolution.
        return localScope.get(Navigator::class, null, this.scopeProvider)
    }
}
