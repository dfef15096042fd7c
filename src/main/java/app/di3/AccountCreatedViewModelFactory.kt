package app.di3

import pn.AccountCreatedViewModel

/**
 * Ignores scope and parameters; every invocation constructs a new AccountCreatedViewModel.
 */
object AccountCreatedViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, AccountCreatedViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): AccountCreatedViewModel {
        return AccountCreatedViewModel()
    }
}
