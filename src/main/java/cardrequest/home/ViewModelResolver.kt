/*
 * Resolves PasswordCardCallbacks from Koin through the given component, with no qualifier and with
 * the fragment parameters from FragmentOwnerProvider.
 */
package cardrequest.home

import android.content.ComponentCallbacks
import app.passwordcard.PasswordCardCallbacks
import org.koin.android.ext.android.get

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val factory: FragmentOwnerProvider
) : () -> PasswordCardCallbacks {
    override fun invoke(): PasswordCardCallbacks =
        callbacks.get<PasswordCardCallbacks>(null, factory)
}
