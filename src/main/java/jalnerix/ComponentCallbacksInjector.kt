package jalnerix

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import kotlin.jvm.internal.Reflection
import scope.ComponentCallbacksScopes

class ComponentCallbacksInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Looks up a CepRegisterFlowView from the callbacks' scope, with ownerProvider as owner;
        // the trailing argument is always null.
        return ComponentCallbacksScopes.scopeOf(callbacks).resolve(ownerProvider, Reflection.getOrCreateKotlinClass(CepRegisterFlowView::class.java), null)
    }
}
