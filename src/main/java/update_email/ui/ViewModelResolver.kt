/*
 * Looks up a StatementView in the Koin scope of the given component, passing the fragment
 * parameters from the provider. It returns the result typed only as Any, so callers must cast it.
 */
package update_email.ui

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val provider: FragmentScopeProvider,
) : () -> Any {
    override fun invoke(): Any {
        val scope = callbacks.getKoinScope()
        val key = StatementView::class
        return scope.get(key, null, provider)
    }
}
