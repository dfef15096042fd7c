package app.bralevex

import android.content.ComponentCallbacks
import app.home.ViewCallbacks
import org.koin.android.ext.android.getKoinScope

class ComponentResolver(
    private val callbacks: ComponentCallbacks,
    private val provider: FragmentScopeProvider
) : () -> Any? {

    /**
     * Resolves ViewCallbacks from the Koin scope of the callbacks, with no qualifier and the
     * fragment as its parameter.
     */
    override fun invoke(): Any? {
        val scope = callbacks.getKoinScope()
        return scope.get<ViewCallbacks>(null, provider)
    }
}
