/*
 * Draws a flat, transparent Material outlined button whose label colour follows the enabled flag
 * and whose border appears only on request.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * The full-width secondary button: primary-coloured text on the background, outlined when
 * isSecondary is true and without a border otherwise.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    isSecondary: Boolean = false,
) {
    // The theme colours are read once; the label and, when shown, the border use primary.light
    // while enabled and neutral.gray3 while disabled.
    val colors = LocalAppColors.current
    val color = if (enabled) colors.primary.light else colors.neutral.gray3
    // Passing null for border and elevation removes the outline and the shadow, so with
    // isSecondary false only the label shows on a transparent background.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp).fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = if (isSecondary) BorderStroke(1.dp, color) else null,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        elevation = null,
    ) {
        // The bold 16 style is copied with the chosen colour and centred alignment, so a disabled
        // button greys its text as well as its border.
        Text(text, style = LocalAppTypography.current.bold.size16.copy(color = color, textAlign = TextAlign.Center))
    }
}
