package product.rating

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import u90.a_2

class KoinComponentResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifierProvider: FragmentViewModelProvider
) : Function0<Any> {
    /**
     * Looks up Navigator::class through the callbacks. The provider is passed uncalled, and the
     * result is typed Any, so callers must cast.
     */
    override fun invoke(): Any {
        return a_2.a(componentCallbacks)
            .a(
                qualifierProvider,
                Navigator::class,
                null
            )
    }
}
