package app.addresses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Makes the modifier clickable without an indication, using an
 * interaction source remembered in the composition.
 */
class ComposedClickAction(
    private val action: () -> Unit,
) {
    /**
     * Must run inside a composition, because remember keeps one interaction source across
     * recompositions.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication means clicks show no visual feedback.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ActionWrapper(action),
        )
    }
}
