/*
 * Resolves a StatementView from the Koin scope tied to the given component. It passes the supplied
 * parameters, such as a FragmentScopeProvider's fragment, to the unqualified definition.
 */
package feature_card.update_number.ui

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class ViewModelResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val parameters: ParametersDefinition
) : () -> StatementView {

    /**
     * getKoinScope needs this opt-in. Every invoke resolves again, so whether it returns a shared
     * or a fresh instance depends on how StatementView is declared.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): StatementView {
        return componentCallbacks
            .getKoinScope()
            .get(
                clazz = StatementView::class,
                qualifier = null,
                parameters = parameters
            )
    }
}
