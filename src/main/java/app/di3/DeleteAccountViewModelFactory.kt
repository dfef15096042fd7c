/*
 * Koin definition that instantiates DeleteAccountViewModel directly on each call; nothing is
 * resolved from the scope and passed parameters are discarded.
 */
package app.di3

import account.ui.DeleteAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAccountViewModelFactory : Function2<Scope, ParametersHolder, DeleteAccountViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountViewModel {
        return DeleteAccountViewModel()
    }
}
