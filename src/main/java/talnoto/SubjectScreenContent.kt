/*
 * Holds a screen, title, subtitle and click callback, so that its composable invoke can later draw
 * the screen's empty state with exactly those values.
 */
package talnoto

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_home.help.subject.TalnoToScreen
import br.com.garnovel.feature_home.help.subject.SubjectAction

class SubjectScreenContent(
    private val screen: TalnoToScreen,
    private val title: String,
    private val subtitle: String,
    private val onItemClick: (SubjectAction) -> Unit
) {
    // Recomposes the screen content with the captured arguments
    @Composable
    operator fun invoke() {
        screen.EmptyState(title, subtitle, onItemClick)
    }
}
