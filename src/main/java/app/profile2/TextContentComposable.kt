package app.profile2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the password header when its recompose scope is invalidated.
internal class TextContentComposable(
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Flags are ignored. The captured changed value is reused with its lowest bit set on each
     * re-run.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ProfileInformCardPasswordScreen.RenderPasswordHeader(screen, text, composer, changed or 1)
    }
}
