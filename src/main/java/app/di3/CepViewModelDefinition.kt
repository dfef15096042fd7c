/*
 * Koin definition that returns a new CepViewModel on each invocation and reads neither the scope
 * nor the parameters.
 */
package app.di3

import app.changeaddress.CepViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CepViewModelDefinition : Function2<Scope, ParametersHolder, CepViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = CepViewModel()
}
