package garveza

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

/**
 * Each invoke repeats the lookup keyed by CepRegisterFlowView, passing the parameter provider and
 * no qualifier.
 */
class ScopeResolverProvider(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentOwnerProvider
) : Function0<Any?> {
    override fun invoke(): Any {
        return callbacks.get<CepRegisterFlowView>(null, ownerProvider)
    }
}
