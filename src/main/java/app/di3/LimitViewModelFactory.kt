/*
 * Koin definition that yields a new LimitViewModel from its no-argument constructor, ignoring the
 * scope and parameters.
 */
package app.di3

import limit.request.viewmodel.LimitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LimitViewModelFactory : Function2<Scope, ParametersHolder, LimitViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LimitViewModel {
        return LimitViewModel()
    }
}
