/*
 * Builds a screen header as a column. Its top row can hold a back arrow at the start, a one-line
 * centered title, and a close or info icon at the end. Below that come an optional caption and an
 * optional subtitle with a progress bar. Flags choose which pieces appear and how much space is
 * left at the bottom. Each tap goes straight to the matching callback, and the header keeps no
 * state of its own.
 */
package app.userbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

@Composable
fun Header(
    title: String,
    captionLines: Int = 0,
    caption: String = "",
    showClose: Boolean = true,
    showBack: Boolean = true,
    showInfo: Boolean = false,
    isDark: Boolean = false,
    onBackClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    tall: Boolean = false,
    compact: Boolean = false,
    progress: Int = 0,
    subtitle: String = "",
    showProgress: Boolean = false,
) {
    // isDark switches to Color.Transparent; otherwise the theme's light primary is used.
    val bgColor = if (isDark) Color.Transparent else LocalAppColors.current.primary.light
    // For bottom padding, tall wins over compact. With tall=true and compact=true the padding is
    // 64dp, with only compact it is 24dp, and with neither it is 0dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .padding(bottom = if (tall) 64.dp else if (compact) 24.dp else 0.dp),
    ) {
        // The Box stacks its children, so each one places itself in the row with align (start,
        // center or end) rather than taking turns along it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            if (showBack) {
                Icon(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(40.dp)
                        .align(Alignment.CenterStart)
                        .composed {
                            // Only the 40dp icon is tappable. Keeping remember inside composed
                            // holds one interaction source per icon across recompositions, and
                            // indication = null gives no visual press feedback.
                            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onBackClick() }
                        },
                    painter = painterResource(id = R.drawable.icon_outline_arrow_left_large),
                    contentDescription = null,
                    tint = LocalAppColors.current.neutral.gray5,
                )
            }

            // The 40dp padding on each side matches the icon width, which keeps the centered title
            // clear of the side icons. Because softWrap is false and maxLines is 1, a long title
            // is cut with an ellipsis. Compact mode shifts the title down by 8dp.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 40.dp, top = if (compact) 8.dp else 0.dp, end = 40.dp),
                text = title,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = LocalAppTypography.current.bold.size16,
            )

            if (showClose) {
                Icon(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(40.dp)
                        .align(Alignment.CenterEnd)
                        .composed {
                            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onCloseClick() }
                        },
                    painter = painterResource(id = R.drawable.icon_outline_close_large),
                    contentDescription = null,
                    tint = LocalAppColors.current.neutral.gray5,
                )
            }

            // The info icon is drawn only when the close icon is hidden, because both sit at
            // CenterEnd and would overlap. So showInfo=true with showClose=true shows only the
            // close icon.
            if (showInfo && !showClose) {
                // This icon has no size modifier, so its size follows Icon's default for the
                // painter rather than the 40dp of the other icons. Its padding comes after align
                // and before the click modifier.
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(start = 8.dp)
                        .composed {
                            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onInfoClick() }
                        },
                    painter = painterResource(id = R.drawable.icon_outline_circle_information),
                    contentDescription = null,
                    tint = LocalAppColors.current.neutral.gray5,
                )
            }
        }

        // An empty caption hides the whole block, so captionLines has no effect without a caption.
        if (caption.isNotEmpty()) {
            // A captionLines of 0 leaves the caption unlimited.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = caption,
                color = Color.White,
                maxLines = if (captionLines > 0) captionLines else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
                style = LocalAppTypography.current.regular.size14,
            )
        }

        // A step of a longer flow shows the flow's name and how far along it is (progress in
        // percent) under the title.
        if (showProgress) {
            // The subtitle is only ever shown together with the progress bar. With
            // showProgress=false, a non-empty subtitle is not drawn.
            if (subtitle.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    text = subtitle,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalAppTypography.current.regular.size12,
                )
            }
            // The value is clamped as an integer before being scaled to 0..1. For example, 42
            // becomes 0.42f, 150 becomes 100 and then 1.0f, and -5 becomes 0 and then 0f.
            LinearProgressIndicator(
                progress = progress.coerceIn(0, 100) / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = LocalAppColors.current.neutral.gray5,
                backgroundColor = LocalAppColors.current.primary.medium,
            )
        }
    }
}
