/*
 * Koin definition that builds a new QuestionsViewModel on each invocation and leaves the scope and
 * parameters unused.
 */
package app.di3

import br.com.garnovel.feature_home.help.questions.QuestionsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HelpQuestionsViewModelDefinition : Function2<Scope, ParametersHolder, QuestionsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = QuestionsViewModel()
}
