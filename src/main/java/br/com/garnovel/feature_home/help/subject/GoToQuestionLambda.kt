/*
 * Zero-argument callback that sends GoToQuestion to the handler, carrying the stored question's
 * code and name in that order.
 */
package br.com.garnovel.feature_home.help.subject

import faq3.FaqModel

class GoToQuestionLambda(private val onAction: (SubjectAction) -> Unit, private val question: FaqModel) :
    () -> Unit {
    override fun invoke() {
        onAction(
            SubjectAction.GoToQuestion(
                question.code,
                question.name
            )
        )
    }
}
