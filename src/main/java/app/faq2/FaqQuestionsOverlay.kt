package app.faq2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import br.com.garnovel.feature_home.help.questions.FaqQuestionsViewAction

/**
 * Ignores p2. Layout receives the captured flags with the lowest bit forced on, so 4 becomes 5.
 */
internal class FaqQuestionsOverlay(
    private val changed: Int,
    private val screen: FaqQuestionsScreen,
    private val modifier: FaqQuestionsViewState,
    private val onItemClick: (FaqQuestionsViewAction) -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        screen.Layout(
            changed = changed or 1,
            composer = p1,
            viewState = modifier,
            onItemClick = onItemClick
        )
    }
}
