package app.di3

import ka0.a_2
import org.koin.core.scope.Scope
import stores.location.LocationViewModel

/**
 * Ignores both arguments; every call returns a new LocationViewModel without dependencies.
 */
internal object LocationViewModelDefinition : Function2<Scope, a_2, LocationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = LocationViewModel()
}
