package app.di3

import feature.selection.SelectionViewModel

/**
 * Ignores scope and parameters; every call returns a fresh SelectionViewModel.
 */
object SelectionViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, SelectionViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): SelectionViewModel {
        return SelectionViewModel()
    }
}
