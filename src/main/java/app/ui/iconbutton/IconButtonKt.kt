package app.ui.iconbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.IconButtonType
import ui.theme.NeutralColors
import ui.theme.PrimaryColors

/**
 * Taps are ignored while model.enabled is false, but the button itself is never disabled, so it
 * looks the same either way.
 */
@Composable
fun IconButton(
    model: IconButtonModel,
) {
    val modifier = model.modifier.size(model.sizeState.height)
    val buttonType = model.buttonTypeState
    val colors = buttonType.colors
    // Outlined and EmptyBrush buttons always keep a transparent background
    val backgroundColor =
        if (buttonType::class != IconButtonType.Outlined(null)::class &&
            buttonType::class != IconButtonType.EmptyBrush::class
        ) {
            colors?.main ?: Color.Transparent
        } else {
            Color.Transparent
        }
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    // The Int overload of RoundedCornerShape takes percent, so the corners are 8% of the button's
    // size, not 8.dp.
    val shape = RoundedCornerShape(8)
    // Types are compared by class, so every Outlined instance matches whatever its argument.
    // Outlined without colors gets a PrimaryColors.primaryMain border.
    val border =
        if (buttonType::class == IconButtonType.Outlined(null)::class) {
            BorderStroke(1.dp, colors?.main ?: PrimaryColors.primaryMain)
        } else {
            buttonType.border
        }

    TextButton(
        onClick = {
            if (model.enabled) {
                model.onClick()
            }
        },
        modifier = modifier,
        shape = shape,
        border = border,
        colors = buttonColors,
    ) {
        val iconButtonIcon = painterResource(model.icon)
        val iconModifier = Modifier.size(model.sizeState.height)
        val type = model.buttonTypeState
        val typeColors = type.colors
        // Filled types tint with the content color. Outlined and EmptyBrush sit on a transparent
        // background, so they use the main color, falling back to NeutralColors.neutralMid.
        val tint =
            if (type::class != IconButtonType.Outlined(null)::class &&
                type::class != IconButtonType.EmptyBrush::class
            ) {
                typeColors?.content ?: PrimaryColors.primaryMain
            } else {
                typeColors?.main ?: NeutralColors.neutralMid
            }
        Image(
            painter = iconButtonIcon,
            contentDescription = null,
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(tint)
        )
    }
}
