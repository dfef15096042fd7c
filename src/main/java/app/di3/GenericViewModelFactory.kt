package app.di3

import app.terms.TermsViewModel

/**
 * Ignores scope and parameters; every invocation constructs a fresh TermsViewModel.
 */
object GenericViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, TermsViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): TermsViewModel {
        return TermsViewModel()
    }
}
