/*
 * Draws an outlined Material button from a ButtonStyle: one colour serves both the 1 dp border and
 * the label, and the button's fill takes the style's border value.
 */
package secondarybutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ButtonStyle
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * The outlined button that stands under a screen's primary action button: full width, at least
 * 48 dp tall, with the style's foreground colour for its border and text.
 */
@Composable
fun SecondaryActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    style: ButtonStyle = ButtonStyle.OutlinedButtonStyle,
) {
    // The colour is picked once so the border and the label always match; when disabled both
    // switch to the theme's gray3, whatever style was passed.
    val color = if (enabled) style.foreground else LocalAppColors.current.neutral.gray3
    // The caller's modifier comes first and the 48 dp minimum height and full width are added
    // after it, so a caller can add padding but the button stays full width.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp).fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = style.border),
    ) {
        Text(text, style = LocalAppTypography.current.bold.size16.copy(color = color, textAlign = TextAlign.Center))
    }
}
