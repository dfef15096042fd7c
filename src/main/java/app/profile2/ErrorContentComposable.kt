package app.profile2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Re-runs the PIN input when its recompose scope is invalidated.
internal class ErrorContentComposable(
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val error: Throwable?,
    private val onErrorAction: (String) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Flags are ignored. The captured arguments, including a possibly null error, are reused with
     * the lowest changed bit set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ProfileInformCardPasswordScreen.RenderPinInput(
            screen,
            text,
            error,
            onErrorAction,
            composer,
            changed or 1
        )
    }
}
