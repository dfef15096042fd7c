/*
 * Forwards modifier, text, enabled and onClick unchanged to buttons.ArrowActionButton, which draws
 * the button.
 */
package arrowbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ArrowActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = buttons.ArrowActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
