/*
 * Defines every event the FAQ category screen can send through its single onEvent callback. Data
 * classes carry payloads such as a search text, a question code or a subject code and name, and
 * objects are signals with no data. Because the class is sealed, a `when` expression over it must
 * cover every subtype.
 */
package br.com.garnovel.feature_home.help.category

import android.content.Context
import faq3.FaqQuestionModel

sealed class FaqCategoryEvent {
    data class InitContext(val context: Context?) : FaqCategoryEvent()
    data class ChangeBodyScreen(val value: Boolean?) : FaqCategoryEvent()
    /**
     * FaqQuestionClickAction sends this with true just before GoToAnswer.
     */
    data class ChangeIsFaqAnswerPreviousDestination(val value: Boolean?) : FaqCategoryEvent()
    data class UpdatePreviousResult(val previousFaqQuestionLis: List<FaqQuestionModel>) : FaqCategoryEvent()
    data class FillTextInput(val searchText: String) : FaqCategoryEvent()

    data class GetQuestionByDescription(
        val description: String
    ) : FaqCategoryEvent()

    data class GetReferenceScreen(
        val fragment: FaqCategoryScreen
    ) : FaqCategoryEvent()

    data class GoToSubject(
        val code: Int,
        val name: String,
    ) : FaqCategoryEvent()

    /**
     * Holds only the question code, so the receiver must look up the answer itself.
     */
    data class GoToAnswer(
        val questionCode: Int,
    ) : FaqCategoryEvent()

    object ShowLoading : FaqCategoryEvent()

    object ReloadQuestions : FaqCategoryEvent()

    object ClearSearch : FaqCategoryEvent()
    object ShowEmptyState : FaqCategoryEvent()
    object OpenFaqSearch : FaqCategoryEvent()
    object OpenChat : FaqCategoryEvent()
    object OpenPaymentDetails : FaqCategoryEvent()
    object OpenFeatures : FaqCategoryEvent()
    object Dismiss : FaqCategoryEvent()
    object Retry : FaqCategoryEvent()
    object OpenHelpHome : FaqCategoryEvent()
    object ScrollToTop : FaqCategoryEvent()
    object OpenContactUs : FaqCategoryEvent()
    object NavigateBack : FaqCategoryEvent()
}
