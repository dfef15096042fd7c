/*
 * Suspending collector that takes each PagingData emission and stores it in the view model state.
 * It wraps the page in a new MutableStateFlow, so faqQuestionsData always exposes the latest page
 * it received.
 */
package faqcategory

import androidx.paging.PagingData
import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow

class FaqStateCollector(private val viewModel: HelpCategoryViewModel) : suspend (PagingData<FaqQuestionModel>) -> Unit {
    override suspend fun invoke(value: PagingData<FaqQuestionModel>) {
        val state = viewModel.getState()
        val mut = MutableStateFlow(value)
        // Marks the search as done and publishes the received page data
        viewModel.setState(state.copy(hasSearched = true, faqQuestionsData = mut))
    }
}
