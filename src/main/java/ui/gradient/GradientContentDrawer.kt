/*
 * Supplies a draw callback that paints one stroked arc with a given brush, sized from two nullable
 * floats.
 */
package ui.gradient

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws a round-capped gradient arc in place of the content
class GradientContentDrawer(
    private val startX: Float?,
    private val endX: Float?,
    private val brush: Brush,
    private val alpha: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        // startX becomes the box width and endX its height, in pixels; null falls back to 0, so
        // 200 and 100 give a 200x100 oval.
        val size = Size(startX ?: 0f, endX ?: 0f)
        val stroke = Stroke(width = 40f, cap = StrokeCap.Round)
        // The arc starts at 180 degrees, the oval's left point, and alpha is the sweep in degrees;
        // alpha 90 runs clockwise to the top.
        contentDrawScope.drawArc(
            brush = brush,
            startAngle = 180f,
            sweepAngle = alpha,
            useCenter = false,
            topLeft = Offset.Zero,
            size = size,
            alpha = 1f,
            style = stroke
        )
    }
}
