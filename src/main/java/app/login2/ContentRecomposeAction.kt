package app.login2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment

// Draws the password field composable with the captured arguments
class ContentRecomposeAction(private val fragment: AccessInformPasswordFragment, private val password: String, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        fragment.renderPasswordField(password, enabled)
    }
}
