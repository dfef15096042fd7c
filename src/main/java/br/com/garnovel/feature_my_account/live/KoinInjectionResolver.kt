/*
 * Resolves a Navigator from the Koin scope of the given component and passes it the fragment from
 * FragmentOwnerProvider.
 */
package br.com.garnovel.feature_my_account.live

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

class KoinInjectionResolver(
    private val component: ComponentCallbacks,
    private val getOwner: FragmentOwnerProvider
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        val scope = component.getKoinScope()
        val clazz = Navigator::class
        // No qualifier is given, so the unnamed Navigator binding is used; the owner result must
        // be a ParametersHolder or the cast throws.
        return scope.get(clazz, null) { getOwner() as ParametersHolder }
    }
}
