/*
 * Draws an optional caption followed by a divider in one vertically centered row.
 */
package app.ui.label

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.CustomColorsLocal.LocalCustomColors
import ui.theme.TypographyLocal.LocalTypography

@Composable
fun Label(
  modifier: Modifier = Modifier,
  text: String? = null,
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // When text is null, the row holds only the divider, with no 8 dp gap before it.
    if (text != null) {
      Text(
        text = text,
        modifier = Modifier.padding(end = 8.dp),
        style = LocalTypography.current.body.bodySmall,
      )
    }

    // The caller's modifier goes to the divider rather than the row, so any width or spacing the
    // caller sets shapes the line itself.
    Divider(
      modifier = modifier,
      color = LocalCustomColors.current.primary.primaryLight,
    )
  }
}
