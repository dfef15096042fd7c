/*
 * Internal Koin definition, visible only within its compilation module, that constructs a new
 * FaqAnswerViewModel without touching the scope or parameters.
 */
package app.di3

import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpAnswerViewModelFactory : Function2<Scope, ParametersHolder, FaqAnswerViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaqAnswerViewModel {
        return FaqAnswerViewModel()
    }
}
