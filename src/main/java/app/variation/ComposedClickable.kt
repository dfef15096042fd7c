/*
 * Adds a click handler to the given modifier that runs the wrapped action through InvokeAction,
 * with no visual press feedback.
 */
package app.variation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ComposedClickable(private val action: () -> Unit) :
    @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Remembered interaction source for the click handler
        val interactionSource = remember { MutableInteractionSource() }
        val clickable = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = InvokeAction(action),
        )
        return clickable
    }
}
