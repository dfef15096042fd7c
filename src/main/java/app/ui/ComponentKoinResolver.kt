package app.ui

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.core.parameter.ParametersHolder

class ComponentKoinResolver(
    private val owner: ComponentCallbacks,
    private val ownerProvider: () -> ParametersHolder
) : () -> StatementView {
    override fun invoke(): StatementView {
        val scope = u90.a_2.a(owner)
        // Resolved without a qualifier; ownerProvider supplies the injection parameters.
        return scope.get(StatementView::class, null, ownerProvider)
    }

}
