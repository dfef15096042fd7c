/*
 * Koin definition that returns a new NewTagViewModel on each invocation and ignores both the scope
 * and the parameters.
 */
package app.di3

import app.myaccount.compose.NewTagViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NewTagViewModelDefinition : Function2<Scope, ParametersHolder, NewTagViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = NewTagViewModel()
}
