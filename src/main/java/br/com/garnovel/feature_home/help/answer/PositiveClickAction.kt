/*
 * Positive-rating callback: logs the click and sends PositiveRating; unlike the negative callback,
 * it opens no bottom sheet.
 */
package br.com.garnovel.feature_home.help.answer

class PositiveClickAction(
    private val screen: FaqAnswerScreen,
    private val callback: (FaqAnswerAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("answer_faq", "positive")
        callback(FaqAnswerAction.PositiveRating)
    }
}
