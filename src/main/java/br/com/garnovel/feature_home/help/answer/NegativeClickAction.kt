/*
 * Negative-rating callback: logs the click, sends NegativeRating to mark and save the rating, then
 * asks for the bottom sheet.
 */
package br.com.garnovel.feature_home.help.answer

class NegativeClickAction(
    private val screen: FaqAnswerScreen,
    private val callback: (FaqAnswerAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("answer_faq", "negative")
        callback(FaqAnswerAction.NegativeRating)
        callback(FaqAnswerAction.UpdateShowBottomSheet(true))
    }
}
