/*
 * Packages a state and a handler so the screen's Body can be run as a parameterless composable.
 */
package app.faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import br.com.garnovel.feature_home.help.questions.FaqQuestionsViewAction

/**
 * Draws the screen's body with the captured state and click handler.
 */
internal class FaqQuestionsContent(
    private val screen: FaqQuestionsScreen,
    private val modifier: FaqQuestionsViewState,
    private val onQuestionClick: (FaqQuestionsViewAction) -> Unit
) {
    /**
     * Callable only inside composition; every call renders the state fixed at construction, not
     * fresher values.
     */
    @Composable
    operator fun invoke() {
        screen.Body(
            state = modifier,
            action = onQuestionClick
        )
    }
}
