package app.profile2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.card_password.CardPasswordIntent
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the content column when its recompose scope is invalidated.
internal class DescriptionContentComposable(
    private val changed: Int,
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val description: String,
    private val error: Throwable?,
    private val onAction: (CardPasswordIntent) -> Unit
) {

    /** Draws the screen's content column with the captured arguments. */
    @Composable
    operator fun invoke() {
        screen.ContentColumn(text, description, error, onAction)
    }
}
