/*
 * This Koin definition is visible only inside its module. It returns a new CancellationViewModel
 * without using the scope or parameters.
 */
package app.di3

import app.cancellation.ui.CancellationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CancellationViewModelDefinition : Function2<Scope, ParametersHolder, CancellationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CancellationViewModel = CancellationViewModel()
}
