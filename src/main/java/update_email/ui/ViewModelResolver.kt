package update_email.ui

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import u90.a_2

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val provider: FragmentScopeProvider,
) : () -> Any {
    /**
     * Resolves afresh on every call, passing the fragment provider and the StatementView class
     * key.
     */
    override fun invoke(): Any {
        val scope = a_2.a(callbacks)
        val key = StatementView::class
        return scope.a(provider, key, null)
    }
}
