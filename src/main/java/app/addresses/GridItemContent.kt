/*
 * Draws one grid cell: a thumbnail loaded from the item string, centred on a gray background. When
 * the list has more than four entries, the fourth cell also gets a tinted overlay and a plus icon,
 * drawn after the thumbnail so they sit on top of it.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

@Composable
fun LazyGridItemScope.GridItemContent(
    item: String,
    labels: List<String>,
    width: Float,
){
    // The fourth entry gets an overlay with a plus icon once the list holds more than four.
    val shouldShowIcon = labels.size > 4 && item == labels[3]

    val colors = AppColorsLocal.current

    Box(
        modifier = Modifier.background(
            color = colors.neutral.gray5,
            shape = RectangleShape,
        ),
    ) {
        // Padding comes after size, so the picture draws in 39 − 2×4 = 31 dp. Placeholder and
        // error use the same drawable, so a loading cell looks the same as a failed one.
        AsyncImage(
            model = item,
            contentDescription = null,
            modifier = Modifier
                .size(39.dp)
                .align(Alignment.Center)
                .padding(4.dp),
            placeholder = painterResource(R.drawable.medium_shopping_box),
            error = painterResource(R.drawable.medium_shopping_box),
        )

        if(shouldShowIcon){
            // The overlay is width dp wide and 39 dp tall, matching the thumbnail's height, with
            // the lightest primary colour at 60% alpha.
            Box(
                modifier = Modifier
                    .size(width = width.dp, height = 39.dp)
                    .background(colors.primary.lightest.copy(alpha = 0.6f))
            )
            Image(
                painter = painterResource(R.drawable.icon_outline_plus) ,
                contentDescription = null ,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
