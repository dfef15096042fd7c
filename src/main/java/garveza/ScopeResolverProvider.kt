package garveza

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import kotlin.jvm.functions.Function0

/**
 * Each invoke repeats the lookup keyed by CepRegisterFlowView, passing the owner provider and
 * null.
 */
class ScopeResolverProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentOwnerProvider
) : Function0<Any?> {
    override fun invoke(): Any {
        val scope = u90.a_2.a(callbacks)
        val key = CepRegisterFlowView::class
        return scope.a(ownerProvider, key, null)
    }
}
