/*
 * Koin definition that creates a fresh AccountCreatedViewModel on every invocation, reading
 * nothing from the scope or parameters.
 */
package app.di3

import pn.AccountCreatedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountCreatedViewModelFactory : Function2<Scope, ParametersHolder, AccountCreatedViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountCreatedViewModel {
        return AccountCreatedViewModel()
    }
}
