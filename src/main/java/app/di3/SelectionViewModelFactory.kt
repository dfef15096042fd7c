/*
 * Koin definition producing SelectionViewModel directly; it resolves no dependencies, so it never
 * relies on other scope definitions.
 */
package app.di3

import feature.selection.SelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectionViewModelFactory : Function2<Scope, ParametersHolder, SelectionViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SelectionViewModel {
        return SelectionViewModel()
    }
}
