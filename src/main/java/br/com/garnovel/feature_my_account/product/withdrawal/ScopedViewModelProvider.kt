/*
 * Resolves a Navigator from Koin through the given component callbacks, with no qualifier and with
 * parameters built by ownerProvider. A new lookup happens on each call, and the result is typed
 * Any, so callers cast it back.
 */
package br.com.garnovel.feature_my_account.product.withdrawal

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

class ScopedViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: () -> ParametersHolder
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.get<Navigator>(null, ownerProvider)
    }
}
