/*
 * Makes a composable clickable with no ripple. Each click flips visibleState and sets iconState to
 * the drawable matching the new value. Both states are owned by OtpBasicField, so the digit
 * masking and the icon recompose together.
 */
package app.ui.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.artech.eaplic.garnovel.R

// Toggles the digit masking and swaps the icon to match
fun Modifier.visibilityToggle(
    visibleState: MutableState<Boolean>,
    iconState: MutableState<Int>,
): Modifier = composed {
    // Remembered inside composed, so each use gets its own interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            visibleState.value = !visibleState.value
            iconState.value = when (visibleState.value) {
                // True means digits are masked.
                true -> R.drawable.ic_line_visibility_off
                false -> R.drawable.ic_line_visibility
            }
        }
    )
}
