package app.profile2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.card_password.CardPasswordIntent
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the continue button when its recompose scope is invalidated.
internal class ScreenContentComposable(
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val enabled: Boolean,
    private val onValueChange: (CardPasswordIntent) -> Unit,
    private val changed: Int,
    private val defaults: Int
) {

    /** Draws the continue button with the captured text and state. */
    @Composable
    operator fun invoke() {
        screen.renderContinueButton(
            text,
            enabled,
            onValueChange
        )
    }
}
