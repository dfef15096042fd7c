package app.di3

import account.ui.AccountViewModel

/**
 * Builds the account.ui AccountViewModel, not the one in package account.
 */
object AccountUiViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, AccountViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): AccountViewModel {
        return AccountViewModel()
    }
}
