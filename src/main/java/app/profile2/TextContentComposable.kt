package app.profile2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the password header when its recompose scope is invalidated.
internal class TextContentComposable(
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val changed: Int
) {

    /** Draws the password header for the captured text. */
    @Composable
    operator fun invoke() {
        screen.HeaderText(text)
    }
}
