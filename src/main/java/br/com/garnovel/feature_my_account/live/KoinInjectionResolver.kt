package br.com.garnovel.feature_my_account.live

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import u90.a_2

class KoinInjectionResolver(
    private val component: ComponentCallbacks,
    private val getOwner: FragmentOwnerProvider
) : () -> Any {
    override fun invoke(): Any {
        val scope = a_2.a(component)
        val clazz = Navigator::class
        // Looks up Navigator on every call; getOwner is handed over, not called here.
        return scope.a(getOwner, clazz, null)
    }
}
