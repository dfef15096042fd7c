/*
 * Builds a click modifier with no visual indication that passes the stored action to
 * DismissActionWrapper. Composed gives each call site its own remembered interaction source.
 */
package app.addresses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ClickableModifierFactory(private val clickAction: () -> Unit) {
    fun Modifier.applyClick(): Modifier = composed {
        // Remembered so the same source survives recomposition instead of being recreated on every
        // pass.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = DismissActionWrapper(clickAction)
        )
    }
}
