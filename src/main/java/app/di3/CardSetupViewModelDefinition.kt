/*
 * Koin definition that returns a new CardSetupViewModel on each invocation and never reads the
 * scope or parameters.
 */
package app.di3

import accountaccess.CardSetupViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardSetupViewModelDefinition : Function2<Scope, ParametersHolder, CardSetupViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = CardSetupViewModel()
}
