package app.di3

import app.bankid.BankIdViewModel

/**
 * Ignores scope and parameters; every invocation constructs a new BankIdViewModel.
 */
object BankIdViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, BankIdViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): BankIdViewModel {
        return BankIdViewModel()
    }
}
