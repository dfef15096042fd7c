/*
 * Koin definition that returns a new LocationViewModel on each invocation and never reads the
 * scope or parameters.
 */
package app.di3

import org.koin.core.scope.Scope
import stores.location.LocationViewModel
import org.koin.core.parameter.ParametersHolder

internal object LocationViewModelDefinition : Function2<Scope, ParametersHolder, LocationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = LocationViewModel()
}
