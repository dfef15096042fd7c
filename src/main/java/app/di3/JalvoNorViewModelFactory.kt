package app.di3

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

/**
 * No scope lookups; each invocation constructs a new JalvoNorViewModel.
 */
object JalvoNorViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, JalvoNorViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): JalvoNorViewModel {
        return JalvoNorViewModel()
    }
}
