/*
 * Draws a bordered Compose button from a ButtonModel. Button picks the background and border from
 * the brush type, wraps OutlinedButton with zero content padding, and hands the row to
 * ButtonContent, which places the optional icons around the text and tints them through
 * buttonColorFilter. Every function here repeats the same check on the brush's exact runtime
 * class. Gradient and transparent types get no fill and draw in main, while other types fill with
 * main and draw on it in onMain.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.ButtonTextStyles
import ui.theme.CustomColorsLocal
import ui.theme.NeutralColors
import ui.theme.PrimaryColors
import app.theme.BrushToken

/**
 * Because the checks compare exact KClass values, a subclass of GradientBrush or TransparentBrush
 * is treated like any other type.
 */
@Composable
fun Button(model: ButtonModel) {
    val strokeWidth = 1.5f
    val buttonTypeState = model.buttonTypeState

    // Gradient and transparent types never fill the background
    val backgroundColor: Color =
        if (buttonTypeState::class != BrushToken.GradientBrush::class &&
            buttonTypeState::class != BrushToken.TransparentBrush::class
        ) {
            // A filled type whose colors are null falls back to a transparent background rather
            // than a neutral one.
            buttonTypeState.colors?.main ?: Color.Transparent
        } else {
            Color.Transparent
        }

    val customColors = CustomColorsLocal.LocalCustomColors.current

    val buttonColors =
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor,
            contentColor = customColors.primary.primaryMain,
        )

    // The height comes from the size token and the width never drops below 148dp. Both are
    // appended after the caller's modifier.
    val buttonModifier =
        model.modifier
            .height(model.sizeState.height)
            .widthIn(min = 148.dp)

    // Only the gradient type draws its own outline; the others use the state's border
    val border: BorderStroke? =
        if (buttonTypeState::class == BrushToken.GradientBrush::class) {
            BorderStroke(
                width = strokeWidth.dp,
                color = buttonTypeState.colors?.main ?: NeutralColors.neutralDark,
            )
        } else {
            // For every other type the state's brush is passed as the border, so when it is null
            // the button has no outline.
            buttonTypeState.brush
        }

    OutlinedButton(
        onClick = { model.onClick() },
        modifier = buttonModifier,
        enabled = model.enabled,
        shape = model.shape,
        border = border,
        colors = buttonColors,
        contentPadding = PaddingValues(0.dp),
    ) {
        ButtonContent(model)
    }
}

@Composable
private fun RowScope.ButtonContent(model: ButtonModel) {
    model.iconLeft?.let { leftIcon ->
        Image(
            painter = painterResource(id = leftIcon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    .height(24.dp),
            colorFilter = buttonColorFilter(model),
        )
        Spacer(
            modifier = Modifier.width(model.iconPadding),
        )
    }

    // With isMaxWidth, two spacers of equal weight around the text split the free width, which
    // keeps the text centered between the icons.
    if (model.isMaxWidth) {
        Spacer(modifier = Modifier.weight(1f, true))
    }

    val buttonTypeState = model.buttonTypeState
    val textColor: Color =
        if (buttonTypeState::class != BrushToken.GradientBrush::class &&
            buttonTypeState::class != BrushToken.TransparentBrush::class
        ) {
            // Filled types draw text in onMain over the main-colored background, while unfilled
            // types draw the text in main itself.
            buttonTypeState.colors?.onMain ?: NeutralColors.neutralDark
        } else {
            buttonTypeState.colors?.main ?: NeutralColors.neutralDark
        }

    Text(
        text = model.text,
        modifier =
            if (model.iconRight != null && model.showIconPadding ||
                model.iconLeft != null && model.showIconPadding
            ) {
                Modifier.padding(horizontal = 8.dp)
            } else {
                Modifier
            },
        style = ButtonTextStyles.buttonText.copy(color = textColor, textAlign = TextAlign.Center),
    )

    if (model.isMaxWidth) {
        Spacer(modifier = Modifier.weight(1f, true))
    }

    model.iconRight?.let { rightIcon ->
        Spacer(
            modifier = Modifier.width(model.iconPadding),
        )
        Image(
            painter = painterResource(id = rightIcon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
            colorFilter = buttonColorFilter(model),
        )
    }
}

@Composable
fun buttonColorFilter(model: ButtonModel): ColorFilter {
    val buttonTypeState = model.buttonTypeState
    val buttonColor: Color =
        if (buttonTypeState::class != BrushToken.GradientBrush::class &&
            buttonTypeState::class != BrushToken.TransparentBrush::class
        ) {
            buttonTypeState.colors?.onMain ?: NeutralColors.neutralDark
        } else {
            // This fallback differs from the text's neutralDark. With null colors, a gradient or
            // transparent button tints its icons primaryPale but draws its text neutralDark.
            buttonTypeState.colors?.main ?: PrimaryColors.primaryPale
        }
    return ColorFilter.tint(buttonColor)
}
