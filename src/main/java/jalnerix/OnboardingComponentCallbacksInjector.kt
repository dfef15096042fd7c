package jalnerix

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

class OnboardingComponentCallbacksInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: OnboardingFragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Resolves the same CepRegisterFlowView type as ComponentCallbacksInjector, with no
        // qualifier.
        return callbacks.get<CepRegisterFlowView>(null, ownerProvider)
    }
}
