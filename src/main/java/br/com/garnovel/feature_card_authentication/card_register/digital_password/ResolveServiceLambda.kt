package br.com.garnovel.feature_card_authentication.card_register.digital_password

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView

class ResolveServiceLambda(
    private val callbacks: ComponentCallbacks,
    private val viewModelSupplier: ViewModelSupplier
) : () -> Any? {

    /**
     * The result comes back as Any?, so callers must cast it themselves.
     */
    override fun invoke(): Any? =
        u90.a_2.a(callbacks).a(viewModelSupplier, CepRegisterFlowView::class, null)
}
