/*
 * Closed set of events the subject screen's handler receives, so a when over it can cover every
 * case. The callback classes emit BackEvent, GoToAnswer and GoToQuestion, while the other cases
 * carry search text, flags, codes or a screen.
 */
package br.com.garnovel.feature_home.help.subject

sealed class SubjectAction {
    object ResetEvent : SubjectAction()
    object BackEvent : SubjectAction()
    data class GoToQuestion(val questionCode: Int, val questionName: String): SubjectAction()
    data class GoToAnswer(val questionCode: Int): SubjectAction()
    data class GetQuestionByDescription(val description: String): SubjectAction()
    data class GetSubjects(val faqQuestionCode: Int): SubjectAction()
    data class FillTextInput(val searchText: String): SubjectAction()
    data class ChangeBodyScreen(val value: Boolean): SubjectAction()
    data class GetTalnoToCodeArgument(val fragment: TalnoToScreen): SubjectAction()
    data class GetFaqTitleArgument(val fragment: TalnoToScreen): SubjectAction()
    data class UpdateIsEmpty(val value: Boolean): SubjectAction()
}
