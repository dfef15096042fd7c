/*
 * Looks up ViewCallbacks through Koin's Android component extension on each call, with no
 * qualifier and the fragment parameter from FragmentScopeProvider.
 */
package app.bralevex

import android.content.ComponentCallbacks
import app.home.ViewCallbacks
import org.koin.android.ext.android.get

class ComponentResolver(
    private val callbacks: ComponentCallbacks,
    private val provider: FragmentScopeProvider
) : () -> Any? {

    override fun invoke(): Any? {
        return callbacks.get<ViewCallbacks>(null, provider)
    }
}
