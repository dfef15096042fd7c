/*
 * Draws a 40dp circular plus button whose fill, outline and icon tint are all read from
 * LocalAppColors, with each colour switching to a neutral gray when enabled is false. The caller's
 * modifier comes first in the chain, so its own size or padding is applied before the fixed size
 * and shapes.
 */
package app.ui.button4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R

@Composable
fun PlusIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // The fill is primary.dark when enabled and gray4 when disabled.
    val backgroundColor = if (enabled) {
        LocalAppColors.current.primary.dark
    } else {
        LocalAppColors.current.neutral.gray4
    }

    // The border and the icon tint pick the same colours: primary.light when enabled and gray3
    // when disabled.
    val borderColor = if (enabled) {
        LocalAppColors.current.primary.light
    } else {
        LocalAppColors.current.neutral.gray3
    }

    Box(
        modifier = modifier
            .size(40.dp)
            .background(backgroundColor, CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .composed {
                // Click without ripple; ignored while disabled
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // enabled is checked inside the handler rather than passed to clickable, so
                    // the Box stays clickable but swallows taps while disabled.
                    if (enabled) onClick()
                }
            }
    ) {
        val colorIcon = if (enabled) {
            LocalAppColors.current.primary.light
        } else {
            LocalAppColors.current.neutral.gray3
        }

        // A null contentDescription gives this icon no label for accessibility services.
        Icon(
            painter = painterResource(R.drawable.icon_outline_plus_02),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = colorIcon
        )
    }
}
