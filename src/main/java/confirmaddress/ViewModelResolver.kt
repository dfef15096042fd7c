/*
 * Resolves ScreenCallbacks from Koin through the given component, unqualified, passing the
 * fragment wrapped by FragmentOwnerProvider as parameter.
 */
package confirmaddress

import android.content.ComponentCallbacks
import app.nav.callbacks.ScreenCallbacks
import org.koin.android.ext.android.get

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val factory: FragmentOwnerProvider
) : () -> ScreenCallbacks {
    override fun invoke(): ScreenCallbacks =
        callbacks.get<ScreenCallbacks>(null, factory)
}
