/*
 * Returns a new CountdownViewModel each time Koin invokes it, taking nothing from the scope or the
 * parameters.
 */
package app.di3

import app.countdown.CountdownViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CountdownViewModelDefinition : Function2<Scope, ParametersHolder, CountdownViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CountdownViewModel()
}
