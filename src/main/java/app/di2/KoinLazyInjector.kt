/*
 * Resolves a Navigator through the owner's Koin access, passing the provider so definitions can
 * receive the fragment.
 */
package app.di2

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.get

class KoinLazyInjector(
    private val owner: ComponentCallbacks,
    private val provider: FragmentScopeProvider
) : () -> Any {
    override fun invoke(): Any {
        return owner.get<Navigator>(parameters = provider)
    }
}
