/*
 * Draws one tappable request row from a SimpleRequestCardModel. The row shows a remote image
 * loaded by Coil's AsyncImage, then the name, then a tinted right-arrow icon, with fixed spacers
 * between them. The whole row is clickable and runs the model's onClick. The image has no content
 * description, so the arrow's description is the row's only accessibility label.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

@Composable
fun RequestCard(model: SimpleRequestCardModel, imageSize: Dp = 48.dp) {
    val colors = AppColorsLocal.current

    // Background and border use the same 8dp rounded shape, which keeps the fill inside the
    // rounded outline. heightIn sets only a minimum, so a name that wraps can make the row taller
    // than 64dp.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(min = 64.dp)
            .background(colors.neutral.gray5, RoundedCornerShape(8.dp))
            .border(1.5.dp, colors.primary.dark, RoundedCornerShape(8.dp))
            .clickable { model.onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(8.dp))

        // The image string goes to Coil as the data to load. The row does not wait for it to
        // finish loading.
        AsyncImage(
            model = model.image,
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(vertical = 8.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Main message
        Text(
            text = model.name,
            modifier = Modifier.weight(1f),
            style = AppTypographyLocal.current.bold.size16.copy(color = colors.neutral.dark)
        )

        Spacer(modifier = Modifier.width(16.dp))

        Image(
            painter = painterResource(R.drawable.icon_outline_arrow_right_medium),
            contentDescription = stringResource(R.string.request_click_description),
            colorFilter = ColorFilter.tint(colors.primary.medium)
        )

        Spacer(modifier = Modifier.width(16.dp))

    }
}
