/*
 * Lays out a full-width clickable row with an icon, a 12 dp gap, text that takes the remaining
 * width and an optional dot. Colours and type come from the app theme's composition locals, so the
 * row follows whichever theme provides them.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * An option row: its icon, its text, and a dot at the end while showBadge (something new behind
 * the option). The whole row takes the click.
 */
@Composable
fun SelectableItem(
    modifier: Modifier = Modifier,
    text: String,
    iconModifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    showBadge: Boolean = false,
) {
    // clickable comes after fillMaxWidth, so a tap anywhere across the full row width triggers
    // onClick.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // text.
        Image(painter = painterResource(icon), contentDescription = null, modifier = iconModifier)
        Spacer(Modifier.width(12.dp))
        Text(
            text,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.dark)
        )
        // The text's weight(1f) pushes the dot to the row's end; without the badge, the text fills
        // the row to the edge.
        if (showBadge) {
            Box(Modifier.size(8.dp).background(LocalAppColors.current.primary.main, CircleShape))
        }
    }
}
