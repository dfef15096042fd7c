package app.jalvonor

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Resolves the navigation from the component's Koin scope, with the fragment as parameter.
@OptIn(KoinInternalApi::class)
class JalvoNorServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: FragmentScopeProvider
) : () -> Any {
    override fun invoke(): Any {
        // Koin scope tied to the given component.
        val scope = callbacks.getKoinScope()
        // No qualifier is used; callers must cast the Any result.
        return scope.get(CepRegisterFlowView::class, null, provider)
    }
}
