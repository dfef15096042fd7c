/*
 * Draws one labelled value beside its icon, taking the text styles and the label's color from the
 * app theme's composition locals; only the value's color comes from the caller.
 */
package limitwidgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import effects.shimmer

/** One value under the limit gauge: its icon, its [label] and the [value] in [color] (a shimmer while loading). */
@Composable
fun LimitValueItem(
    iconRes: Int,
    label: String,
    color: Color,
    value: String,
    alignEnd: Boolean = true,
    isLoading: Boolean = false,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, and its 8 dp end padding keeps it clear of the
        // text.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
        // alignEnd, true by default, lines the label and value up on the column's end edge; false
        // lines them up on its start edge.
        Column(horizontalAlignment = if (alignEnd) Alignment.End else Alignment.Start) {
            Text(
                text = label,
                style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.dark)
            )
            // The 64 dp minimum width keeps the value's box from collapsing when value is short or
            // empty, so the shimmer applied while isLoading has room to show.
            Text(
                text = value,
                modifier = Modifier.widthIn(min = 64.dp).shimmer(isLoading),
                style = LocalAppTypography.current.body.bold.copy(color = color)
            )
        }
    }
}
