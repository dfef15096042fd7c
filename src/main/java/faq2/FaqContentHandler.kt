/*
 * Shows a chosen FAQ question. Its HTML answer becomes plain text, and its fields go into a copy
 * of the current FaqAnswerViewState with loading and the rate button on. The view model's
 * loadContent is then called.
 */
package faq2

import android.os.Build
import android.text.Html
import android.text.Spanned
import br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel
import faq3.FaqQuestionModel

class FaqContentHandler(private val viewModel: FaqAnswerViewModel) : (FaqQuestionModel) -> Unit{
    override fun invoke(question: FaqQuestionModel): Unit{
        val currentState = viewModel.getState() as FaqAnswerViewState
        val questionCode = question.code
        // Strips the HTML markup from the answer text
        val spanned: Spanned? = if (Build.VERSION.SDK_INT >= 24) {
            // Flag 0 is the legacy mode; API 24 and later need this two-argument overload.
            Html.fromHtml(question.answer, 0)
        } else {
            Html.fromHtml(question.answer)
        }
        val cleanAnswer = spanned?.toString() ?: ""
        viewModel.setState(
            currentState.copy(
                isLoading = true,
                title = question.question,
                description = cleanAnswer,
                faqQuestionModel = question,
                questionCode = questionCode,
                serviceType = question.serviceType,
                subject = question.subject,
                showRateButton = true
            )
        )
        // Runs after setState, so loading begins with isLoading already true.
        viewModel.loadContent()
    }
}
