/*
 * Shows an 88 dp square image beside a text, both taken from resource ids, in a full-width row
 * that centers them vertically. The text gets the theme's bold body style, recolored to neutral
 * gray2, with both read from composition locals.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ImageCard(imageRes: Int, textRes: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Since contentDescription is null, accessibility services skip the image and read only
        // the text.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(88.dp, 88.dp)
        )
        // The text goes after the image and gets the row's remaining width, so long strings wrap
        // there.
        Text(
            stringResource(textRes),
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Start,
            style = AppTypographyLocal.current.body.bold.copy(color = AppColorsLocal.current.neutral.gray2)
        )
    }
}
