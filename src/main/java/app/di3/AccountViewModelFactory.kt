/*
 * Builds AccountViewModel the same way AccountUiViewModelFactory does: a no-argument constructor
 * call, with scope and parameters ignored.
 */
package app.di3

import account.ui.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelFactory : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountViewModel {
        return AccountViewModel()
    }
}
