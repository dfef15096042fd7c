/*
 * Draws one labelled amount row inside a Column. A centred title comes first, then a horizontal
 * row with a tinted icon, the value and a subtitle pushed to the right edge. Bottom spacing
 * follows, and non-highlighted rows also get a divider. Colours and text styles come from the app
 * theme's composition locals.
 */
package app.purchase.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * This is an extension on ColumnScope, so it must be called from inside a Column. Spacing is 16 dp
 * above the title and below the row. It is 8 dp between the title and the row, and between the
 * icon and the value.
 */
@Composable
fun ColumnScope.PurchaseInfoRowContent(
    iconRes: Int,
    title: String,
    value: String,
    subtitle: String,
    highlighted: Boolean,
) {
    val modifier = Modifier
    val largeSpacing = 16.dp
    val colors = AppColorsLocal.current
    val typography = AppTypographyLocal.current
    Spacer(modifier.height(largeSpacing))
    val textColor = colors.neutral.dark
    Text(text = title, textAlign = TextAlign.Center, style = typography.title.large.copy(color = textColor))
    val smallSpacing = 8.dp
    Spacer(modifier.height(smallSpacing))
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The icon is always tinted medium neutral, whatever the highlighted flag is.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colors.neutral.medium)
        )
        Spacer(modifier.width(smallSpacing))
        // Highlighted rows draw the value and the subtitle in primary main, one size apart. Other
        // rows use body.regular in the same dark neutral as the title.
        val valueStyle = if (highlighted) {
            typography.title.bold.copy(color = colors.primary.main)
        } else {
            typography.body.regular.copy(color = textColor)
        }
        // A long value is kept to one line and ends in an ellipsis if it runs out of width.
        Text(text = value, overflow = TextOverflow.Ellipsis, maxLines = 1, style = valueStyle)
        // This weight resolves in the Row's scope. The spacer takes all leftover width, which
        // pushes the subtitle to the right edge.
        Spacer(modifier.weight(1.0f))
        val valueTextStyle = if (highlighted) {
            typography.subtitle.bold.copy(color = colors.primary.main)
        } else {
            typography.body.regular.copy(color = textColor)
        }
        Text(text = subtitle, style = valueTextStyle)
    }
    Spacer(modifier.height(largeSpacing))
    // Highlighted rows end after the bottom spacing with no divider. Other rows get a 1 dp
    // divider in the primary lighter colour.
    if (!highlighted) {
        Box(modifier.fillMaxWidth().height(1.dp).background(colors.primary.lighter))
    }
}
