/*
 * Describes the help subject screen as a data class that changes through copy, apart from
 * isLoading and error, which are mutable and also passed to BaseViewState.
 */
package talnoto

import androidx.paging.PagingData
import base.BaseViewState
import faq3.FaqModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow

data class TalnoToViewState(
    override var isLoading: Boolean = false,
    override var error: Throwable? = null,
    val faqQuestionsData: MutableStateFlow<PagingData<FaqQuestionModel>>? = null,
    val listFaqModel: List<FaqModel>? = null,
    val title: String? = null,
    val hasSearched: Boolean? = null,
    val bodyScreen: Boolean? = true,
    val checkSearch: String? = null,
    val searchInput: String? = null,
    val talnoToCode: Int? = null,
    val isEmpty: Boolean? = false
): BaseViewState(error, isLoading) {

    /**
     * Resets only this instance's error in place, without making a copy.
     */
    override fun clearError() {
        error = null
    }
}
