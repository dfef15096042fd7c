/*
 * Click handler for a FAQ question row that sends GoToAnswer with the question's code.
 */
package br.com.garnovel.feature_home.help.category

import faq.Question

internal class QuestionClick(
    private val action: (FaqCategoryEvent) -> Unit,
    private val question: Question,
) : () -> Unit {
    override fun invoke() {
        action.invoke(FaqCategoryEvent.GoToAnswer(question.code))
    }
}
