package cardrequest.home

import android.content.ComponentCallbacks
import app.passwordcard.PasswordCardCallbacks
import scopes.ComponentCallbacksScopes

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val factory: FragmentOwnerProvider
) : () -> PasswordCardCallbacks {
    /**
     * Resolved from the scope tied to these callbacks, with the owner fragment as factory and no
     * parameters.
     */
    override fun invoke(): PasswordCardCallbacks =
        ComponentCallbacksScopes.getScope(callbacks).resolve(factory, PasswordCardCallbacks::class, null)
}
