package app.profile2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.card_password.CardPasswordIntent
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the PIN input when its recompose scope is invalidated.
internal class ErrorContentComposable(
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val error: Throwable?,
    private val onErrorAction: (String) -> Unit,
    private val changed: Int
) {

    /** Draws the PIN input with the captured text and error. */
    @Composable
    operator fun invoke() {
        // The PIN input hands each entry on as ValidatePassword; its password is the text typed.
        screen.renderPinInput(
            "",
            text,
            error
        ) { intent -> if (intent is CardPasswordIntent.ValidatePassword) onErrorAction(intent.password) }
    }
}
