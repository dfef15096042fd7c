/*
 * Stacks an optional icon, title and subtitle in a full-width column, centered on both axes; each
 * part is drawn only when its argument is non-null, so passing nothing leaves an empty column.
 * Colors and text styles come from the theme's composition locals, read during composition.
 */
package app.ui.icontextrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalCustomColors
import theme.LocalTypography

@Composable
fun IconTextRow(
    icon: Int? = null,
    title: String? = null,
    subtitle: String? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            val painter = painterResource(icon)
            val color = LocalCustomColors.current.neutral.icon
            // The 8.dp bottom padding is taken from inside the 32.dp square, leaving 24.dp of
            // height for the glyph.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(32.dp).padding(bottom = 8.dp),
                tint = color
            )
        }

        if (title != null) {
            val textStyle = LocalTypography.current.body.regular
            // Title and subtitle share the neutral text color and centered alignment; only the
            // typography differs (body versus caption), and only the title adds 4.dp below.
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                style = textStyle.copy(
                    color = LocalCustomColors.current.neutral.text,
                    textAlign = TextAlign.Center
                )
            )
        }

        if (subtitle != null) {
            val textStyle = LocalTypography.current.caption.regular
            Text(
                text = subtitle,
                style = textStyle.copy(
                    color = LocalCustomColors.current.neutral.text,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
