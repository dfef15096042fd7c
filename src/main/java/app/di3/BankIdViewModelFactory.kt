/*
 * Koin definition producing a new BankIdViewModel with no constructor arguments; the scope and
 * parameters go unused.
 */
package app.di3

import app.bankid.BankIdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankIdViewModelFactory : Function2<Scope, ParametersHolder, BankIdViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BankIdViewModel {
        return BankIdViewModel()
    }
}
