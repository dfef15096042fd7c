package app.faq2

import android.content.Context
import base.BaseViewState
import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import n5.s0_2
import n5.s1_2
import n5.t1_2

/**
 * Default arguments are evaluated per call, so each instance built with defaults gets its own
 * MutableStateFlow.
 */
data class FaqQuestionsViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val context: Context? = null,
    val title: String = "",
    val returnScreen: Boolean = true,
    val showCloseButton: Boolean = false,
    val faqQuestionsModelViewState: MutableStateFlow<t1_2<FaqQuestionModel>> = MutableStateFlow(
        t1_2(flowOf(s0_2.d_2()), t1_2.e, t1_2.f, s1_2.a)
    ),
    val screenInstance: FaqQuestionsScreen? = null
) : BaseViewState(error, isLoading) {
    /**
     * Mutates this instance instead of returning a copy, which is why error is a var.
     */
    override fun clearError() {
        error = null
    }
}
