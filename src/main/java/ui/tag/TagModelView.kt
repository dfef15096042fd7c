/*
 * Renders a TagModel as a centered pill row holding an optional left icon, the text and an
 * optional right icon. The height comes from the model's state, and missing colors and text style
 * fall back to the app theme.
 */
package ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * A Tag model view compose.
 *
 * @param model The [TagModel].
 */
@Composable
fun TagModelView(model: TagModel) {
    // model.modifier is applied first, so the caller's settings come before the fixed height (24dp
    // for DefaultState), the 24dp rounded clip and the background. The background defaults to the
    // theme's gray5.
    Row(
        modifier = model.modifier
            .height(model.state.size.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(model.backgroundColor ?: LocalAppColors.current.neutral.gray5),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left icon is always 16dp with an 8dp start inset; model.iconSize is not used for it.
        if (model.iconLeft != null) {
            Icon(
                painter = painterResource(id = model.iconLeft),
                contentDescription = model.text,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                    )
                    .size(16.dp),
                tint = model.iconTint ?: Color.Unspecified
            )
        }
        val text = model.annotatedString ?: buildAnnotatedString {
            append(model.text)
        }
        // When textStyle is null, the theme's bold size14 style is used unchanged, so textColor
        // and center alignment are applied only to a style the model supplies.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = model.textStyle?.copy(
                color = model.textColor ?: LocalAppColors.current.secondary.lightest,
                textAlign = TextAlign.Center
            ) ?: LocalAppTypography.current.bold.size14,
        )
        // The right icon uses model.iconSize, with no start padding beyond the text's 8dp and 8dp
        // at the end. Both icons share iconTint and use the text as their description.
        if (model.iconRight != null) {
            Icon(
                painter = painterResource(id = model.iconRight),
                contentDescription = model.text,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        end = 8.dp
                    )
                    .size(model.iconSize),
                tint = model.iconTint ?: Color.Unspecified

            )
        }
    }
}
