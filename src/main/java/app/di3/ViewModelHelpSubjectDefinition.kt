/*
 * Creates a fresh HelpSubjectViewModel on each invocation. Neither the scope nor the parameter
 * holder supplies anything to it.
 */
package app.di3

import br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelHelpSubjectDefinition : Function2<Scope, ParametersHolder, HelpSubjectViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): HelpSubjectViewModel {
        return HelpSubjectViewModel()
    }
}
