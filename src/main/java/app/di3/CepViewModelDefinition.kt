package app.di3

import app.changeaddress.CepViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new CepViewModel without dependencies.
 */
internal object CepViewModelDefinition : Function2<Scope, a_2, CepViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = CepViewModel()
}
