/*
 * Draws a 40 dp square button with a minus icon whose fill, border and tint switch between brand
 * and gray colors according to enabled. Clicks go through ComposableClickAction, so a disabled
 * button still receives taps but ignores them, and no ripple is shown.
 */
package app.ui.button4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R

@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    val dotSizeDp = 40.dp
    // Size is appended after the caller's modifier, so the caller's modifiers apply first.
    val sizeModifier = modifier.width(dotSizeDp).height(dotSizeDp)
    val backgroundColor = if (enabled) {
        LocalAppColors.current.brandPrimary.dark
    } else {
        LocalAppColors.current.neutral.gray4
    }
    // Background goes before the border so the 1 dp stroke draws on top.
    val backgroundModifier = sizeModifier.background(backgroundColor, RectangleShape)
    val borderColor = if (enabled) {
        LocalAppColors.current.brandPrimary.light
    } else {
        LocalAppColors.current.neutral.gray3
    }
    val strokeModifier = backgroundModifier.border(1.dp, borderColor, RectangleShape)
    // Clickable without indication; the click handler itself checks enabled
    val borderModifier = strokeModifier.composed {
        // remember keeps one interaction source for this composed site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // A new ComposableClickAction is built on each composition, capturing the current enabled
        // value.
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ComposableClickAction(onClick, enabled)
        )
    }
    Box(modifier = borderModifier) {
        val minusPainter = painterResource(R.drawable.icon_outline_minus)
        // Tint reuses the border colors, so icon and outline always match.
        val tint = if (enabled) {
            LocalAppColors.current.brandPrimary.light
        } else {
            LocalAppColors.current.neutral.gray3
        }
        Icon(
            painter = minusPainter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = tint
        )
    }
}
