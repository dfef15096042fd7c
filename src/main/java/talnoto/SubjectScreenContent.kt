package talnoto

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.subject.TalnoToScreen
import br.com.garnovel.feature_home.help.subject.SubjectAction

class SubjectScreenContent(
    private val screen: TalnoToScreen,
    private val title: String,
    private val subtitle: String,
    private val onItemClick: (SubjectAction) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    // Recomposes the screen content with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 of changedBits is always forced on before forwarding, and the changed flags the
        // composer passes in are never used.
        screen.EmptyState(changedBits or 1, defaultBits, composer, title, subtitle, onItemClick)
    }
}
