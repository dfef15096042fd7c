/*
 * Packages a state and a handler so the screen's Layout can be run as a parameterless composable.
 */
package app.faq2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import br.com.garnovel.feature_home.help.questions.FaqQuestionsViewAction

/**
 * Draws the screen's layout with the captured state and click handler.
 */
internal class FaqQuestionsOverlay(
    private val screen: FaqQuestionsScreen,
    private val modifier: FaqQuestionsViewState,
    private val onItemClick: (FaqQuestionsViewAction) -> Unit
) {
    /**
     * Callable only inside composition; it renders the state captured at construction.
     */
    @Composable
    operator fun invoke() {
        screen.Layout(
            state = modifier,
            action = onItemClick
        )
    }
}
