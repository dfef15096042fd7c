/*
 * Small stateless composables that the purchase cards use. All of them except IconTextRow take
 * their colors and type from the theme locals; IconTextRow uses the default text style. Each piece
 * leaves its spacing and background to the caller.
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

/**
 * The small pieces of the purchase cards: the count of further products, a caption line, an
 * icon beside a label and value, and a section of plain text.
 */

@Composable
fun ProductCountLabel(count: Int, text: String) {
    // trimEnd drops the trailing space when text is empty: count 2 with "" gives "+2", and with
    // "items" gives "+2 items".
    Text(
        text = "+$count $text".trimEnd(),
        modifier = Modifier.padding(start = 8.dp),
        style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.main)
    )
}

/**
 * It takes the caller's modifier so spacing is set at the call site, as PurchaseItem does with a
 * 4dp top padding.
 */
@Composable
fun PurchaseCaption(modifier: Modifier = Modifier, value: String) {
    Text(
        text = value,
        modifier = modifier,
        style = LocalAppTypography.current.regular.size12.copy(color = LocalAppColors.current.neutral.gray2)
    )
}

/**
 * The label sits over the value, 8dp to the right of an icon with no content description.
 */
@Composable
fun IconTextRow(iconResId: Int, modifier: Modifier = Modifier, label: String, value: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(id = iconResId), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            Text(text = label)
            Text(text = value)
        }
    }
}

@Composable
fun drawContentSection(value: String) {
    // Draws white text with 16dp padding and no background of its own, so the caller supplies the
    // surface behind it.
    Text(
        text = value,
        modifier = Modifier.padding(16.dp),
        style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.white)
    )
}
