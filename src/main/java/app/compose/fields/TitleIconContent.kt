/*
 * Draws a title with an icon to its right, then an optional subtitle beneath it. Text styles and
 * colours come from the app's composition locals. An instance is built with its values and then
 * called like a composable with a ColumnScope. The Row and subtitle are emitted into whatever
 * layout makes that call.
 */
package app.compose.fields

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * icon is a drawable resource id, resolved by painterResource on every composition.
 */
class TitleIconContent(
    private val title: String,
    private val subtitle: String?,
    private val icon: Int,
    private val hideSubtitle: Boolean
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title is bold 14 in gray1, while the subtitle is semi-bold 14 in gray2.
            Text(
                text = title,
                style = LocalAppTypography.current.bold.size14.copy(
                    color = LocalAppColors.current.neutral.gray1
                )
            )

            // With a null contentDescription, accessibility services skip the icon; the 8 dp start
            // padding spaces it from the title.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // The subtitle and its 4 dp gap appear only when hideSubtitle is false and a subtitle is
        // given; an empty string still adds the gap.
        if (!hideSubtitle && subtitle != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                style = LocalAppTypography.current.semiBold.size14.copy(
                    color = LocalAppColors.current.neutral.gray2
                )
            )
        }
    }
}
