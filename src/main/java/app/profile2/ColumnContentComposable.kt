package app.profile2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.card_password.CardPasswordIntent
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Column content of the password screen: header, PIN input and continue button between weighted spacers.
internal class ColumnContentComposable(
    private val changed: Int,
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val description: String,
    private val error: Throwable?,
    private val onInput: (CardPasswordIntent) -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The two equal weights share spare height evenly, one portion above the header and
        // one above the button.
        Spacer(Modifier.weight(1f, true))
        screen.HeaderText(text)
        // The PIN input wraps onInput in its own PasswordInputHandler, remembered per text.
        screen.renderPinInput(text, description, error, onInput)
        Spacer(Modifier.weight(1f, true))
        // The button is enabled only for a four-character description with no error. For
        // example, "123" or any set error keeps it disabled.
        screen.renderContinueButton(text, description.length == 4 && error == null, onInput)
    }
}
