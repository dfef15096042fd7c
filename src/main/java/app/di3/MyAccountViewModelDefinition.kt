package app.di3

import ka0.a_2
import myaccount.MyAccountViewModel
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new MyAccountViewModel without dependencies.
 */
internal object MyAccountViewModelDefinition : Function2<Scope, a_2, MyAccountViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = MyAccountViewModel()
}
