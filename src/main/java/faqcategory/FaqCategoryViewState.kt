/*
 * Holds the FAQ category screen state: loading and error, search input and results, a paging flow
 * of questions, and login and card flags. The handlers in this package change it by reading the
 * current state and setting a copy() with a few fields replaced.
 */
package faqcategory

import android.content.Context
import androidx.paging.PagingData
import base.BaseViewState
import br.com.garnovel.feature_home.help.category.FaqCategoryScreen
import faq.AggregationFaqModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class FaqCategoryViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val hasSearched: Boolean? = null,
    val bodyScreen: Boolean? = true,
    val searchInput: String? = null,
    val idPreviousScream: Int? = 0,
    val isFaqAnswerPreviousDestination: Boolean? = null,
    val previousResult: List<FaqQuestionModel>? = null,
    val faqQuestionsData: Flow<PagingData<FaqQuestionModel>> = emptyFlow(),
    val aggregationFaqModel: AggregationFaqModel? = null,
    val isLoggedAndHasCard: Boolean? = null,
    val isSytarexFlag: Boolean = true,
    val contextScreen: FaqCategoryScreen? = FaqCategoryScreen(),
    val context: Context? = null,
    val searchLink: String = "",
    val isUserLogged: Boolean? = false
) : BaseViewState(error, isLoading) {
    override fun errorOrNull() = error

    override fun loading() = isLoading

    /**
     * error is the only var field, so clearError nulls it on this instance in place, and copies
     * taken earlier keep their own error.
     */
    override fun clearError() {
        error = null
    }
}
