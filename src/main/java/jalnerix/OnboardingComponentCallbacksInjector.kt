package jalnerix

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import kotlin.jvm.internal.Reflection
import scope.ComponentCallbacksScopes

class OnboardingComponentCallbacksInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: OnboardingFragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Resolves the same CepRegisterFlowView type as ComponentCallbacksInjector; the trailing
        // argument is always null.
        return ComponentCallbacksScopes.scopeOf(callbacks).resolve(ownerProvider, Reflection.getOrCreateKotlinClass(CepRegisterFlowView::class.java), null)
    }
}
