/*
 * Each time it is invoked, resolves a CepRegisterFlowView through Koin from the given component
 * with the stored parameters, and returns it typed as Any.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition

class ResolveDependencyCallback(
    private val callbacks: ComponentCallbacks,
    private val parameters: ParametersDefinition,
) : () -> Any {

    override fun invoke(): Any =
        callbacks.get<CepRegisterFlowView>(parameters = parameters)
}
