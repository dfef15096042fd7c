/*
 * Renders one pill-shaped tab with a title and an optional count badge. The selected flag switches
 * the background, border and title colours between the theme's secondary and primary palettes. The
 * whole surface is clickable, with no ripple or other press indication.
 */
package app.ui.tabs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    title: String,
    count: Int = 0,
    onClick: () -> Unit = NoOpAction,
) {
    // The click handler is appended after the caller's modifier, so any padding the caller
    // supplies lies outside the clickable area; composed gives remember a composition to run in,
    // keeping one interaction source across recompositions.
    val mod = modifier
        .composed {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
        }

    val shape: Shape = RoundedCornerShape(16.dp)
    val bg = if (selected) AppColorsLocal.current.brandSecondary.lightest else AppColorsLocal.current.brandPrimary.lightest
    val border = if (selected) BorderStroke(1.dp, AppColorsLocal.current.brandSecondary.medium) else BorderStroke(1.dp, AppColorsLocal.current.brandPrimary.medium)

    Surface(
        modifier = mod,
        shape = shape,
        color = bg,
        border = border,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = if (selected) {
                    AppTypographyLocal.current.body.medium.copy(color = AppColorsLocal.current.brandSecondary.darkest)
                } else {
                    AppTypographyLocal.current.body.medium.copy(color = AppColorsLocal.current.brandPrimary.medium)
                }
            )
            // Zero or negative counts hide the badge entirely; a count of 3 shows "3" after a 4dp
            // gap.
            if (count > 0) {
                Spacer(modifier = Modifier.width(4.dp))

                // Clip comes before background so the gray fill takes the rounded shape; padding
                // after it widens the fill by 6dp on each side of the text, and CircleShape's 50%
                // corners turn a wide badge into a pill.
                Text(
                    text = "$count",
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(AppColorsLocal.current.neutral.gray3)
                        .padding(horizontal = 6.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.current.body.medium.copy(color = AppColorsLocal.current.neutral.black)
                )
            }
        }
    }
}
