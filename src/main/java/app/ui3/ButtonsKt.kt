/*
 * Compose buttons for the app's screens. ActionButton builds a flat Material button that fills the
 * available width and is at least 48dp tall. It takes its background color from a ColorToken and
 * lays out text with optional start and end icons. Both icons are tinted with the same color
 * filter. ArrowActionButton and PrimaryButton only forward a fixed set of arguments to
 * ActionButton.
 */
package app.ui3

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorToken
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
    iconTint: Color? = null,
    spaceBetween: Boolean = false,
    color: Color = LocalAppColors.current.neutral.gray5,
    backgroundColor: ColorToken = ColorToken.Background(),
    shape: Shape = RoundedCornerShape(8.dp),
    textStyle: TextStyle = LocalAppTypography.current.bold.size16,
    hasIcons: Boolean = true,
    horizontalSpace: Dp = 0.dp
) {

    // Only the enabled background comes from the token; the disabled background is always gray3,
    // set below.
    val bgColor = backgroundColor.color

    // Icons use iconTint when given, otherwise the text color, blended with SRC_IN
    val tintColor = iconTint ?: color
    // BlendModeColorFilter exists only from API 29, so older devices fall back to
    // PorterDuffColorFilter. Both use SRC_IN, which keeps each icon's alpha shape but paints it
    // entirely in tintColor.
    val iconColor = (if (Build.VERSION.SDK_INT >= 29) {
        BlendModeColorFilter(tintColor.toArgb(), BlendMode.SRC_IN)
    } else {
        PorterDuffColorFilter(tintColor.toArgb(), PorterDuff.Mode.SRC_IN)
    }).asComposeColorFilter()
    // Both default and pressed elevation are zero, so the button has no shadow and does not lift
    // when pressed.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        disabledBackgroundColor = LocalAppColors.current.neutral.gray3
    )

    // The caller's modifier is applied first, then the 48dp minimum height and full width are
    // added. Passing null as the border removes any outline.
    Button(modifier = modifier.heightIn(min = 48.dp).fillMaxWidth(), onClick = onClick, enabled = enabled, elevation = elevation, shape = shape, colors = colors, border = null) {
        //Content
        //Text
        val textModifier = when {
            // endIcon is checked first, so with both icons the text gets only start padding. The
            // 24dp padding matches an icon's size and keeps the text centered. For example, with
            // only a startIcon the text gets 24dp of end padding to balance the 24dp icon. If
            // hasIcons is false, no padding is added.
            endIcon != null && hasIcons -> Modifier.padding(start = 24.dp)
            startIcon != null && hasIcons -> Modifier.padding(end = 24.dp)
            else -> Modifier
        }
        if (startIcon != null) {
            // The 4dp end padding sits inside the 24dp size, so the visible start icon is smaller
            // than the end icon.
            val iconModifier = Modifier
                .size(size = 24.dp)
                .padding(end = 4.dp)
            // Icon
            Image(painterResource(startIcon), contentDescription = null, modifier = iconModifier, colorFilter = iconColor)
            // Spacer
            Spacer(modifier = Modifier.width(horizontalSpace))
        }
        if (spaceBetween)  {
            // The button content is a row, so the two weighted spacers split the leftover width
            // equally. This pushes the icons to the edges and centers the text.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Text
        Text(text, modifier = textModifier, style = textStyle.copy(color = color, textAlign = TextAlign.Center))
        if (spaceBetween)  {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (endIcon != null) {
            // Spacer
            Spacer(modifier = Modifier.width(horizontalSpace))
            // Icon
            val iconModifier = Modifier.size(size = 24.dp)

            Image(painterResource(endIcon), contentDescription = null, modifier = iconModifier, colorFilter = iconColor)
        }
    }
}

/**
 * Always shows a right-arrow end icon with spaceBetween. Unlike ActionButton, enabled has no
 * default here.
 */
@Composable
fun ArrowActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    color: Color = LocalAppColors.current.neutral.gray5,
    backgroundColor: ColorToken = ColorToken.Background()
) = ActionButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    onClick = onClick,
    spaceBetween = true,
    endIcon = com.artech.eaplic.garnovel.R.drawable.icon_outline_arrow_right_medium,
    color = color,
    backgroundColor = backgroundColor
)

/**
 * The screens' main call to action: an ActionButton with the default colors.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Every other parameter falls back to ActionButton's defaults: gray5 text, the default
    // Background token, 8dp rounded corners and bold size-16 text.
    ActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
}
