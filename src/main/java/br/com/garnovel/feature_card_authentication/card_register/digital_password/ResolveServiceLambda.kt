/*
 * Looks up a CepRegisterFlowView through Koin from the given callbacks, with no qualifier and
 * viewModelSupplier passed as the parameter definition.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

class ResolveServiceLambda(
    private val callbacks: ComponentCallbacks,
    private val viewModelSupplier: ViewModelSupplier
) : () -> Any? {

    override fun invoke(): Any? =
        callbacks.get<CepRegisterFlowView>(null, viewModelSupplier)
}
