package app.di3

import br.com.garnovel.feature_home.help.questions.QuestionsViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new QuestionsViewModel without dependencies.
 */
internal object HelpQuestionsViewModelDefinition : Function2<Scope, a_2, QuestionsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = QuestionsViewModel()
}
