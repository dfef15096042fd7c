/*
 * Turns a modifier into one that asks the fragment's home view model to refresh when tapped, with
 * no visual indication.
 */
package app.session3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.card_management.HomeFragment

class ClickableModifier(
    private val fragment: HomeFragment
) : @Composable (Modifier) -> Modifier {

    /**
     * The function must run in composition because remember keeps one interaction source across
     * recompositions rather than making a new one each time.
     */
    @Composable
    override fun invoke(origin: Modifier): Modifier {
        // Clickable without a ripple indication
        return origin.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = RefreshLambda(fragment)
        )
    }
}
