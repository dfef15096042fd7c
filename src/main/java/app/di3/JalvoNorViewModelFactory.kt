/*
 * Koin definition for JalvoNorViewModel; the parameters holder is taken only to match Koin's
 * definition signature and is never read, so injection arguments are dropped.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No scope lookups; each invocation constructs a new JalvoNorViewModel.
 */
object JalvoNorViewModelFactory : Function2<Scope, ParametersHolder, JalvoNorViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JalvoNorViewModel {
        return JalvoNorViewModel()
    }
}
