/*
 * Draws a fixed 54 by 60 dp rounded text button whose background, border and icon come from a
 * ButtonStyle, with OutlinedButtonStyle as the default. The outline uses style.foreground, but the
 * 24 dp icon is tinted with style.border using SrcIn, which swaps the icon's colors and keeps its
 * alpha shape.
 */
package app.ui.button3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ButtonStyle

@Composable
fun ClickableTextButton(modifier: Modifier = Modifier, onClick: () -> Unit, style: ButtonStyle = ButtonStyle.OutlinedButtonStyle,) {
    // The click lambda is remembered with style and onClick as keys, so it is rebuilt only when
    // one of them changes; when filled is false the button still reacts to presses but never calls
    // onClick.
    TextButton(
        // Clicks are only forwarded while the style allows it
        onClick = remember(style, onClick) { { if (style.filled) { onClick() } } },
        modifier = modifier
            .width(54.dp)
            .height(60.dp)
        ,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, style.foreground),
        colors = ButtonDefaults.buttonColors(backgroundColor = style.background)
    ) {
        Image(
            painter = painterResource(id = style.icon ), contentDescription = null, modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color = style.border, blendMode = BlendMode.SrcIn))
    }
}
