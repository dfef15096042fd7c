package app.di3

import account.AccountViewModel

/**
 * No dependencies from the scope; each invocation builds a new AccountViewModel.
 */
object AccountViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, AccountViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): AccountViewModel {
        return AccountViewModel()
    }
}
