/*
 * Looks up the Koin scope tied to the owner and resolves a Navigator from it, supplying the
 * fragment through the provider.
 */
package app.rating2

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class KoinLazyInjector(
    private val owner: ComponentCallbacks,
    private val provider: FragmentScopeProvider
) : () -> Any {
    /**
     * The opt-in is needed because getKoinScope is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        val scope = owner.getKoinScope()
        return scope.get<Navigator>(parameters = provider)
    }
}
