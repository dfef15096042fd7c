package cardregister.income.callbacks

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

// Resolves a CepRegisterFlowView from the scope of the given callbacks.
class KoinLazyInjector(
    private val callbacks: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider,
) : Function0<Any> {
    /**
     * Every call does a fresh lookup, and nothing is cached here. No qualifier is
     * given.
     */
    override fun invoke(): Any {
        return callbacks.get<CepRegisterFlowView>(null, scopeProvider)
    }
}
