package app.faq2

import br.com.garnovel.feature_home.help.questions.QuestionsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import n5.t1_2

internal class FaqStateCollector(private val viewModel: QuestionsViewModel) {
    suspend fun collect(pagingData: t1_2<Any?>) {
        // Throws if the current state is not FaqQuestionsViewState. Each call wraps the data in a
        // new flow.
        viewModel.setState(
            (viewModel.getState() as FaqQuestionsViewState).copy(
                faqQuestionsModelViewState = MutableStateFlow(pagingData)
            )
        )
    }
}
