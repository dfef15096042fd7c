package app.login2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment

// Restarts the password field composable with the captured arguments
class ContentRecomposeAction(private val fragment: AccessInformPasswordFragment, private val password: String, private val enabled: Boolean, private val changedFlags: Int) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is ignored; the flags captured at construction are reused
     * instead.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 1 is always set on the captured flags before the field is rendered again.
        fragment.renderPasswordField(changedFlags or 1, composer, password, enabled)
    }
}
