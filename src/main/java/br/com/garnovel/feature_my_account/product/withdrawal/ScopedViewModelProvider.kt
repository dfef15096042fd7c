package br.com.garnovel.feature_my_account.product.withdrawal

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import u90.a_2

class ScopedViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: () -> Any
) : () -> Any {
    /**
     * Asks for an instance keyed by Navigator, passing the owner supplier and no parameters.
     */
    override fun invoke(): Any {
        return a_2.a(callbacks).a(
            ownerProvider,
            Navigator::class,
            null
        )
    }
}
