/*
 * Zero-argument click callback that sends GoToAnswer with the code of the subject it was built
 * with.
 */
package br.com.garnovel.feature_home.help.subject

import faq3.FaqQuestionModel

class GoToAnswerLambda(
    private val subject: FaqQuestionModel,
    private val onAction: (SubjectAction) -> Unit
) :
    () -> Unit {
    override fun invoke() {
        onAction(
            SubjectAction.GoToAnswer(
                subject.code
            )
        )
    }
}
