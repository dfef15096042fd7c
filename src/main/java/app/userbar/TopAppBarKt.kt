/*
 * Draws a full-width top bar with a fixed back-arrow icon on the left, a one-line title in the
 * middle and a caller-chosen icon on the right, over the brand primary light background. Taps on
 * the two icons go to the caller's onNavigationClick and onActionClick lambdas. Colors and the
 * text style are read from the AppColorsLocal and AppTypographyLocal composition locals when it
 * composes.
 */
package app.userbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * iconTint affects only the right icon: the left arrow always uses the theme's neutral white, and
 * the title uses the fixed Color.White. The click lambdas default to empty, so if they are left
 * out both icons still take taps but do nothing.
 */
@Composable
fun TopAppBar(
    title: String,
    @DrawableRes iconRes: Int,
    iconTint: Color = AppColorsLocal.current.neutral.white,
    onNavigationClick: () -> Unit = {},
    onActionClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.brandPrimary.light)
    ) {
        // The three children are stacked in one Box and placed by alignment rather than in a row,
        // so the title stays centered on the whole bar whatever the icon sizes. Each icon is 40.dp
        // wide, and the title's 40.dp side padding means text starts where the left icon ends
        // instead of running under it. Because clickable comes after size, only that 40.dp square
        // takes taps, not the 8.dp padding.
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Left: back arrow
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_arrow_left_large),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(40.dp)
                    .align(Alignment.CenterStart)
                    .composed {
                        // Clickable without ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onNavigationClick() }
                    },
                tint = AppColorsLocal.current.neutral.white
            )

            // Center: title text
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(start = 40.dp, end = 40.dp),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypographyLocal.current.medium.size12
            )

            // Right: action icon
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    .composed {
                        // Clickable without ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onActionClick() }
                    },
                tint = iconTint
            )
        }
    }
}
