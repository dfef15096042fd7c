/*
 * Makes a modifier clickable with no visual feedback, passing quantity, or 1 when null, to
 * onChange on each tap.
 */
package app.quantity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable without a ripple indication
fun Modifier.QuantityModifier(
    quantity: Int?,
    onChange: (Int) -> Unit
): Modifier {
    // composed is needed so that remember can keep one interaction source per element across
    // recompositions.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = QuantityCallback(onChange, quantity)
        )
    }
}
