/*
 * Draws a vertically centred row with a tinted icon, a bold label above a regular value, and a
 * right arrow at the far end. Colours and text styles come from the app's composition locals, so
 * the row follows whichever theme is provided above it.
 */
package app.purchases

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

@Composable
fun LabelledArrowRow(icon: Int, label: String, value: String) {
    val colors = LocalAppColors.current
    val theme = LocalAppTypography.current

    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(8.dp))

        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = colors.primary.medium
        )

        Spacer(Modifier.width(8.dp))

        Column(Modifier.padding(vertical = 8.dp)) {

            // Both texts copy their typography style but swap in the primary dark colour.
            Text(text = label, style = theme.heading.bold.copy(color = colors.primary.dark))

            Text(text = value, style = theme.body.regular.copy(color = colors.primary.dark))
        }

        // Pushes the arrow to the end of the row
        Spacer(Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.icon_outline_arrow_right_medium),
            contentDescription = null,
            tint = colors.primary.medium
        )

        // Matches the leading 8 dp spacer, so the arrow sits as far from the edge as the icon
        // does.
        Spacer(Modifier.width(8.dp))
    }
}
