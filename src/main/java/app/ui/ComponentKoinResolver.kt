/*
 * Resolves a StatementView from the Koin scope tied to an Android component, passing the injection
 * parameters that ownerProvider supplies.
 */
package app.ui

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

class ComponentKoinResolver(
    private val owner: ComponentCallbacks,
    private val ownerProvider: () -> ParametersHolder
) : () -> StatementView {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): StatementView {
        // The component's own scope is used instead of the global container, so definitions scoped
        // to it can be found.
        val scope = owner.getKoinScope()
        return scope.get(StatementView::class, null, ownerProvider)
    }

}
