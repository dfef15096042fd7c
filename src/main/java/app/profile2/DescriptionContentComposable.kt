package app.profile2

import androidx.compose.runtime.Composer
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
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments are reordered for RenderContentColumn, which takes changed first. Flags are
     * ignored and the lowest bit of changed is always set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        screen.RenderContentColumn(changed or 1, composer, text, description, error, onAction)
    }
}
