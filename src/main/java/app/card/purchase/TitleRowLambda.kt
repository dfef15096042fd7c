/*
 * Draws a title as one line of size-14 gray text, cut off with an ellipsis when it is too long for
 * the available width.
 */
package app.card.purchase

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.NeutralPalette
import app.theme2.RegularTypography

@Composable
fun ColumnScope.TitleRow(
    title: String
) {
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RegularTypography.size14.copy(
            color = NeutralPalette.gray2
        )
    )
}
