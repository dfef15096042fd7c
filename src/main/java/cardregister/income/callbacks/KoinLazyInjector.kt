package cardregister.income.callbacks

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import kotlin.jvm.functions.Function0

// Resolves a CepRegisterFlowView from the scope of the given callbacks.
class KoinLazyInjector(
    private val callbacks: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider,
) : Function0<Any> {
    /**
     * Every call does a fresh lookup, and nothing is cached here. The last argument is always
     * null.
     */
    override fun invoke(): Any {
        return u90.a_2.a(callbacks)
            .a(
                scopeProvider,
                CepRegisterFlowView::class,
                null,
            )
    }
}
