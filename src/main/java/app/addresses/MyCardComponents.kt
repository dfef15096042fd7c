/*
 * Renders a card for the user: a card image with a caption and the given name laid over its
 * bottom-left corner, on a primary-coloured backing. The layout has no fixed size, so the card
 * image decides the dimensions.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

@Composable
fun MyCardContent(
    name: String,
){
    val colors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    // The backing is rounded 16 dp at the top and 8 dp at the bottom. It shows as an 8 dp band
    // below the image.
    Box(
        modifier = Modifier.background(
            color = colors.primary.main,
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 8.dp,
                bottomStart = 8.dp,
            ),
        ),
    ) {
        // Padding comes before clip, so only the image area is clipped to 8 dp corners. The bottom
        // 8 dp band stays outside the clip and shows the backing colour.
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            Image(
                painter = painterResource(R.drawable.big_garnovel_card_new_card),
                contentDescription = null,
            )

            // Aligned to BottomStart inside the clipped box, so both texts overlay the image's
            // lower-left corner.
            Column(
                modifier = Modifier.align(Alignment.BottomStart),
            ) {
                val title = stringResource(R.string.my_card_user_name_title)

                // softWrap = false means lines break only at explicit newlines. A long caption is
                // cut with an ellipsis rather than wrapped, even though maxLines is 2.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 24.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = typography.regular.size12.copy(color = colors.neutral.gray5.copy(alpha = 0.6f)),
                )


                // Same truncation as the caption, but in bold 14 at full opacity, with 12 dp below
                // it to clear the image edge.
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 24.dp, top = 2.dp, bottom = 12.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = typography.bold.size14.copy(color = colors.neutral.gray5),
                )
            }
        }
    }
}
