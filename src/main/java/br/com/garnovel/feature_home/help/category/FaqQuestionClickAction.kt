/*
 * Click handler for one FAQ question. It flags the answer destination as reached from this list,
 * then sends GoToAnswer with that question's code.
 */
package br.com.garnovel.feature_home.help.category

import faq3.FaqQuestionModel

class FaqQuestionClickAction(
    private val question: FaqQuestionModel,
    private val onEvent: (FaqCategoryEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Sent before GoToAnswer so the flag is already set when navigation is handled.
        onEvent(FaqCategoryEvent.ChangeIsFaqAnswerPreviousDestination(true))
        onEvent(FaqCategoryEvent.GoToAnswer(question.code))
    }
}
