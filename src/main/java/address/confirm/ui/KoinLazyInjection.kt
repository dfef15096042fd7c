package address.confirm.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.ScreenCallbacks
import org.koin.android.ext.android.get

/**
 * Resolves a [ScreenCallbacks] instance from the scope of [owner].
 */
class KoinLazyInjection(
    private val owner: ComponentCallbacks,
    private val ownerProvider: FragmentProvider
) : () -> Any {
    /**
     * The lookup runs on every invocation, and this class never caches the returned instance.
     */
    override fun invoke(): Any {
        return owner.get<ScreenCallbacks>(null, ownerProvider)
    }
}
