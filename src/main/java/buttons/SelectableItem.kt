/*
 * Draws one tappable row of text with an optional arrow, both tinted with the app's primary main
 * color taken from the composition locals.
 */
package buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * A full-width row with a text, tapped as a whole; showArrow adds an arrow at its end.
 */
@Composable
fun SelectableItem(
    modifier: Modifier = Modifier,
    text: String,
    showArrow: Boolean = true,
    onTextClick: () -> Unit,
) {
    // Reading the color once makes the text and the arrow share one tint, taken from whatever
    // LocalAppColors provides at this point in the tree.
    val color = LocalAppColors.current.primary.main
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp).clickable(onClick = onTextClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the arrow leaves, which pushes the arrow to the
        // row's end. The whole row, not only the text, calls onTextClick.
        Text(
            text,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bold.size16.copy(color = color)
        )
        if (showArrow) {
            Image(
                painter = painterResource(R.drawable.icon_outline_arrow_right_medium),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}
