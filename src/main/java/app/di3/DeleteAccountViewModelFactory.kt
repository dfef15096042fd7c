package app.di3

import account.ui.DeleteAccountViewModel

/**
 * No scope lookups; each invocation builds a fresh DeleteAccountViewModel.
 */
object DeleteAccountViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, DeleteAccountViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): DeleteAccountViewModel {
        return DeleteAccountViewModel()
    }
}
