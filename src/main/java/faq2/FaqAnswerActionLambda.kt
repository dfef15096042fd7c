/*
 * Adapts FaqAnswerScreen.ShowFeedbackButtons into an object that can be called as a composable,
 * and passes onAction through unchanged, so the screen decides how actions are handled.
 */
package faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.answer.FaqAnswerAction
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

/** The buttons that rate the answer. */
class FaqAnswerActionLambda(private val screen: FaqAnswerScreen, private val onAction: (FaqAnswerAction) -> Unit) {
    @Composable
    operator fun invoke() {
        screen.ShowFeedbackButtons(onAction)
    }
}
