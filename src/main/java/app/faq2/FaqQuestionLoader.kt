/*
 * Must be called from a coroutine, since load suspends until the view model's fetchSubjects call
 * returns.
 */
package app.faq2

import br.com.garnovel.feature_home.help.questions.QuestionsViewModel

/**
 * Executa [QuestionsViewModel.fetchSubjects] com o identificador capturado.
 */
internal class FaqQuestionLoader(private val viewModel: QuestionsViewModel, private val id: Int) {
    suspend fun load() {
        viewModel.fetchSubjects(id)
    }
}
