package app.passwordcard

import android.content.ComponentCallbacks
import app.cardregister.view.CepDialogView

/**
 * Resolves the [CepDialogView] from the scope of [componentCallbacks].
 */
class ComponentInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val scopeProvider: () -> Any
) : () -> CepDialogView {

    /**
     * Each call runs a fresh lookup for CepDialogView in the scope that scopeProvider supplies;
     * the caller decides whether to keep the result.
     */
    override fun invoke(): CepDialogView =
        u90.a_2.a(componentCallbacks).a(scopeProvider, CepDialogView::class, null)
}
