/*
 * Renders a Material text button whose content row is an optional leading icon, a centered label
 * and an optional trailing icon, all colored from one ColorToken. A 48dp minimum height is added
 * to the caller's modifier, and a disabled label switches to the theme's gray4.
 */
package app.ui.button2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme.ColorToken

/**
 * enabled and contentPadding pass straight to the Material button. iconSize is a plain Float read
 * as dp, so the default 40f draws each icon as a 40dp square.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    color: ColorToken = ColorToken.Background(),
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    textStyle: TextStyle = AppTypographyLocal.current.bold.size16,
    iconSize: Float = 40f,
    ) {

    TextButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 48.dp),
        enabled  = enabled,
        contentPadding = contentPadding
    ) {
        // Each icon is drawn only when its resource id is non-null. SrcIn tinting keeps the
        // drawable's alpha shape and paints its visible pixels with the token color, while the
        // null content description leaves the label to speak for the button.
        leadingIcon?.let { id ->
            Image(
                painter = painterResource(id),
                modifier = Modifier.size(iconSize.dp),
                colorFilter = ColorFilter.tint(
                    color = color.color,
                    blendMode = BlendMode.SrcIn
                ),
                contentDescription = null,
            )
        }

        // The caller's TextStyle is copied, so only its color and center alignment are replaced,
        // and the label gets 4dp of padding.
        val textColor = if (enabled) color.color else AppColorsLocal.current.neutral.gray4
        Text(
            text = text,
            style = textStyle.copy(
                color = textColor,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .padding(4.dp),
        )

        trailingIcon?.let {id ->
            Image(
                painter = painterResource(id),
                modifier = Modifier
                    .size(iconSize.dp),
                colorFilter = ColorFilter.tint(
                    color = color.color,
                    blendMode = BlendMode.SrcIn
                ),
                contentDescription = null,
            )
        }

    }
}
