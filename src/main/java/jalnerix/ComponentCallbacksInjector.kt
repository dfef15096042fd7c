package jalnerix

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

class ComponentCallbacksInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Looks up a CepRegisterFlowView from the callbacks' scope, with ownerProvider giving the parameters;
        // no qualifier is given.
        return callbacks.get<CepRegisterFlowView>(null, ownerProvider)
    }
}
