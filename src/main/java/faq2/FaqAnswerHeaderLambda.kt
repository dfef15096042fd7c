package faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

/** The thanks message shown once the answer is rated. */
class FaqAnswerHeaderLambda(private val screen: FaqAnswerScreen) {
    @Composable
    operator fun invoke() {
        screen.ShowThanksMessage()
    }
}
