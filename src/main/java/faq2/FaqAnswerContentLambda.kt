/*
 * Holds the answer text and renders it through the screen's ShowAnswerText when invoked as a
 * composable.
 */
package faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

/** The answer's text. */
class FaqAnswerContentLambda(private val screen: FaqAnswerScreen, private val text: String) {
    @Composable
    operator fun invoke() {
        screen.ShowAnswerText(text)
    }
}
