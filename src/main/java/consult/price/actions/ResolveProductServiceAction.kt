package consult.price.actions

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import scopes.ComponentCallbacksScopes

internal class ResolveProductServiceAction(
    private val owner: ComponentCallbacks,
    private val hostProvider: FragmentHostProvider
) : () -> Any {
    override fun invoke(): Any {
        // The owner's scope is looked up on every call; the provider itself is passed, not its
        // result.
        val scope = ComponentCallbacksScopes.scopeOf(owner)
        return scope.resolve(hostProvider, Navigator::class, null)
    }
}
