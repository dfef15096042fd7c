package solnevio.onboarding

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import u90.a_2

/** Resolves a [Navigator] from the component's scope, using the fragment-provided owner. */
@Suppress("ktlint:standard:function-naming")
class ConsultProductViewModelResolver(
    val componentCallbacks: ComponentCallbacks,
    val ownerProducer: FragmentScopeProvider,
) : () -> Navigator {
    /**
     * Nothing is cached: each call repeats the scope lookup.
     */
    override fun invoke(): Navigator {
        val scope = a_2.a(componentCallbacks)
        // The producer is handed over uninvoked, so the owner is computed only during resolution.
        return scope.a(ownerProducer, Navigator::class, null)
    }
}
