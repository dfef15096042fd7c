/*
 * Takes each paging snapshot of FAQ questions and publishes it into the view model's state,
 * marking that a search has happened.
 */
package talnoto

import androidx.paging.PagingData
import br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow

class SubjectStateCollector(
    private val viewModel: HelpSubjectViewModel
) : suspend (PagingData<FaqQuestionModel>) -> Unit {
    override suspend fun invoke(value: PagingData<FaqQuestionModel>) {
        val currentState = viewModel.state
        // Each call wraps the snapshot in a new MutableStateFlow instead of emitting into the old
        // one. It also copies the current searchInput into checkSearch.
        val newState = currentState.copy(
            faqQuestionsData = MutableStateFlow(value),
            hasSearched = true,
            checkSearch = viewModel.state.searchInput
        )
        viewModel.setState(newState)
    }
}
