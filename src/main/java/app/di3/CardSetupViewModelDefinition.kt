package app.di3

import accountaccess.CardSetupViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new CardSetupViewModel without dependencies.
 */
internal object CardSetupViewModelDefinition : Function2<Scope, a_2, CardSetupViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = CardSetupViewModel()
}
