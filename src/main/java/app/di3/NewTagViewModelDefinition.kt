package app.di3

import app.myaccount.compose.NewTagViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new NewTagViewModel without dependencies.
 */
internal object NewTagViewModelDefinition : Function2<Scope, a_2, NewTagViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = NewTagViewModel()
}
