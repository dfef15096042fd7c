/*
 * Builds a CepDialogView on demand: each call looks up the Koin scope of the given component and
 * resolves the view with the parameters that scopeProvider returns at that moment.
 */
package app.passwordcard

import android.content.ComponentCallbacks
import app.cardregister.view.CepDialogView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the [CepDialogView] from the scope of [componentCallbacks].
 */
class ComponentInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val scopeProvider: () -> ParametersHolder
) : () -> CepDialogView {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CepDialogView =
        componentCallbacks.getKoinScope().get(CepDialogView::class, null, scopeProvider)
}
