/*
 * Draws a separator on a Canvas of the given size: a body filled with bg whose rounded top corners
 * are inset by one radius on each side, and whose bottom corners flare outward through concave
 * curves. Each flare is built by painting a bg square at a bottom corner and then a circle in the
 * theme's dark primary colour over it, so the circle's edge carves the curve. The radius is 8dp
 * converted to pixels once, outside the Canvas, and reused as the side inset.
 */
package app.ui.tabs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal

@Composable
fun drawSeparator(width: Dp, height: Dp, bg: Color){
    val outer = AppColorsLocal.current.brandPrimary.dark
    val density = LocalDensity.current
    // At density 2 this gives 16px, so the body spans x from 16 to width minus 16.
    val r = with(density) { 8.dp.toPx() }
    val pad = r

    Canvas(
        modifier = Modifier
            .size(width, height)
    ) {
        val w = size.width
        val h = size.height

        // Body with rounded top corners, inset by the radius on both sides
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(pad, 2f),
                        size = Size(width = w - pad * 2, height = h)
                    ),
                    topLeft = CornerRadius(r, r),
                    topRight = CornerRadius(r, r),
                    bottomRight = CornerRadius.Zero,
                    bottomLeft = CornerRadius.Zero
                )
            )
        }
        drawPath(path, color = bg)

        // Concave bottom corners: a square in the body colour cut out by a circle in the outer colour
        drawRect(
            color = bg,
            topLeft = Offset(x = 2f, y = h - r + 2f),
            size = Size(r, r)
        )
        // Drawn after the square so it paints over the square's upper outer part, leaving only the
        // curved fillet in bg.
        drawCircle(
            color = outer,
            radius = r,
            center = Offset(x = 0f, y = h - r)
        )
        drawRect(
            color = bg,
            topLeft = Offset(x = w - r - 2f, y = h - r + 2f),
            size = Size(r, r)
        )
        drawCircle(
            color = outer,
            radius = r,
            center = Offset(x = w, y = h - r)
        )
    }
}
