package talnoto

import android.content.ComponentCallbacks
import help.HelpViewModel
import u90.a_2

class ViewModelLazyFactory(
    private val owner: ComponentCallbacks,
    private val ownerProvider: FragmentScopeProvider
) : () -> Any {
    override fun invoke(): Any {
        val scope = a_2.a(owner)
        val clazz = HelpViewModel::class
        // Resolves HelpViewModel from owner's scope; ownerProvider is handed over, not called
        // here.
        return scope.a(ownerProvider, clazz, null)
    }
}
