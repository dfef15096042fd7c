/*
 * Exposes the buttons module's ActionButton in the components package and passes every argument
 * through unchanged.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ActionButton as AppActionButton

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = AppActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
