/*
 * Koin definition returning a new AccountViewModel per call; neither the scope nor the parameters
 * holder is consulted.
 */
package app.di3

import account.ui.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountUiViewModelFactory : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountViewModel {
        return AccountViewModel()
    }
}
