package app.di3

import br.com.garnovel.feature_card.successful_updated.SuccessfulUpdatedViewModel

/**
 * Ignores scope and parameters; every invocation builds a new SuccessfulUpdatedViewModel.
 */
object SuccessfulUpdatedViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, SuccessfulUpdatedViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): SuccessfulUpdatedViewModel {
        return SuccessfulUpdatedViewModel()
    }
}
