package app.di3

import limit.request.viewmodel.LimitViewModel

/**
 * No scope dependencies; each call constructs a fresh LimitViewModel.
 */
object LimitViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, LimitViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): LimitViewModel {
        return LimitViewModel()
    }
}
