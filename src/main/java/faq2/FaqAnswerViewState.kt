/*
 * Immutable screen state for an FAQ answer view. It holds the answer text, the feedback selection,
 * the login and rating flags, and the visibility flags for the sheet and buttons, each with a
 * default value. Only `error` is mutable, and it is passed with `isLoading` to `BaseViewState`.
 */
package faq2

import base.BaseViewState
import faq3.FaqQuestionModel

data class FaqAnswerViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val title: String = "",
    val description: String = "",
    val feedBackAnswer: Int = 0,
    val faqQuestionModel: FaqQuestionModel? = null,
    val questionCode: Int? = null,
    val isUserLogged: Boolean? = null,
    val isUserRatingSaved: Boolean? = null,
    val isAnswerFeedBackPositiveSelected: Boolean = false,
    val isAnswerFeedBackNegativeSelected: Boolean = false,
    val serviceType: Int = 0,
    val subject: String = "",
    val showBottomSheet: Boolean = false,
    val showCloseButton: Boolean = false,
    val showRateButton: Boolean = false,
    val gptFeedbackFlowEnabled: Boolean? = null
) : BaseViewState(error, isLoading) {
    override fun clearError() {
        // Clears the error in place instead of copying, so the same state object no longer carries
        // the failure.
        error = null
    }
}
