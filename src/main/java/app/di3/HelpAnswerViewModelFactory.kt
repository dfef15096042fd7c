package app.di3

import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel

/**
 * No scope dependencies; each call returns a fresh FaqAnswerViewModel.
 */
object HelpAnswerViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, FaqAnswerViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): FaqAnswerViewModel {
        return FaqAnswerViewModel()
    }
}
