/*
 * Lazily resolves a `Navigator` from the Koin scope of the given component. The fragment, wrapped
 * by `FragmentScopeProvider`, is passed as the definition's parameters.
 */
package solnevio.onboarding

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/** Resolves a [Navigator] from the component's scope, using the fragment-provided owner. */
@Suppress("ktlint:standard:function-naming")
@OptIn(KoinInternalApi::class)
internal class ConsultProductViewModelResolver(
    val componentCallbacks: ComponentCallbacks,
    val ownerProducer: FragmentScopeProvider,
) : () -> Navigator {
    override fun invoke(): Navigator {
        // The scope is looked up on every call rather than captured at construction.
        val scope = componentCallbacks.getKoinScope()
        // The null qualifier selects the unqualified `Navigator` definition.
        return scope.get(Navigator::class, null, ownerProducer)
    }
}
