package app.profile2

import androidx.compose.runtime.Composer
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
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored. The changed value captured at creation is reused with its
     * lowest bit set, so every re-run gets identical arguments.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ProfileInformCardPasswordScreen.RenderContinueButton(
            screen,
            text,
            enabled,
            onValueChange,
            composer,
            changed or 1,
            defaults
        )
    }
}
