package confirmaddress

import android.content.ComponentCallbacks
import app.nav.callbacks.ScreenCallbacks
import scopes.ComponentCallbacksScopes

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val factory: FragmentOwnerProvider
) : () -> ScreenCallbacks {
    /**
     * Resolved from the callbacks' scope, with the owner fragment as factory and no parameters.
     */
    override fun invoke(): ScreenCallbacks =
        ComponentCallbacksScopes.getScope(callbacks).resolve(factory, ScreenCallbacks::class, null)
}
