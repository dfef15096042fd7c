/*
 * Stores ShowAnswerSection's arguments, so the section is rendered later, when this object is
 * invoked.
 */
package faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.answer.FaqAnswerAction
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

/** The answer's header section, with or without its bottom line. */
class FaqAnswerDetailLambda(
    private val screen: FaqAnswerScreen,
    private val container: String,
    private val onAction: (FaqAnswerAction) -> Unit,
    private val showBottomLine: Boolean
) {
    /**
     * Because invoke is composable, it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        screen.ShowAnswerSection(container, onAction, showBottomLine)
    }
}
