/*
 * Holds the FAQ questions screen state. Loading and error go to BaseViewState, with display
 * options and a MutableStateFlow of paged FaqQuestionModel items that starts empty.
 */
package app.faq2

import android.content.Context
import androidx.paging.PagingData
import base.BaseViewState
import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow

data class FaqQuestionsViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val context: Context? = null,
    val title: String = "",
    val returnScreen: Boolean = true,
    val showCloseButton: Boolean = false,
    val faqQuestionsModelViewState: MutableStateFlow<PagingData<FaqQuestionModel>> = MutableStateFlow(PagingData.empty()),
    val screenInstance: FaqQuestionsScreen? = null
) : BaseViewState(error, isLoading) {
    /**
     * Sets error to null on this instance instead of returning a copy, so every holder of this
     * same object sees the cleared error.
     */
    override fun clearError() {
        error = null
    }
}
