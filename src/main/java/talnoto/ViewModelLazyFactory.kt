package talnoto

import android.content.ComponentCallbacks
import br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ViewModelLazyFactory(
    private val owner: ComponentCallbacks,
    private val ownerProvider: FragmentScopeProvider
) : () -> Any {
    override fun invoke(): Any {
        val scope = owner.getKoinScope()
        val clazz = HelpSubjectViewModel::class
        // Resolves the help subject view model from owner's scope; ownerProvider is handed over,
        // not called here.
        return scope.get(clazz, null, ownerProvider)
    }
}
