package talnoto

import android.content.ComponentCallbacks
import help.HelpViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ViewModelLazyFactory(
    private val owner: ComponentCallbacks,
    private val ownerProvider: FragmentScopeProvider
) : () -> Any {
    override fun invoke(): Any {
        val scope = owner.getKoinScope()
        val clazz = HelpViewModel::class
        // Resolves HelpViewModel from owner's scope; ownerProvider is handed over, not called
        // here.
        return scope.get(clazz, null, ownerProvider)
    }
}
