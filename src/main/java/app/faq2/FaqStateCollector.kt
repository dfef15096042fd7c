/*
 * Stores each emitted paging batch in the view model by copying its state with a new flow that
 * holds the batch.
 */
package app.faq2

import androidx.paging.PagingData
import br.com.garnovel.feature_home.help.questions.QuestionsViewModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class FaqStateCollector(private val viewModel: QuestionsViewModel) : suspend (PagingData<FaqQuestionModel>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<FaqQuestionModel>) {
        // Throws ClassCastException if the current state isn't a FaqQuestionsViewState.
        viewModel.setState(
            (viewModel.getState() as FaqQuestionsViewState).copy(
                faqQuestionsModelViewState = MutableStateFlow(pagingData)
            )
        )
    }
}
