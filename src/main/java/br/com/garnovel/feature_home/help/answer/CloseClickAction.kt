/*
 * Close-button callback: logs a close click on the screen, then sends CloseScreen to the given
 * action handler.
 */
package br.com.garnovel.feature_home.help.answer

class CloseClickAction(
    private val screen: FaqAnswerScreen,
    private val callback: (FaqAnswerAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("answer_faq", "close")
        callback(FaqAnswerAction.CloseScreen)
    }
}
