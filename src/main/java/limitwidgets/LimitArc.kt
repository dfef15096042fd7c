package limitwidgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity

/**
 * The limit gauge's half ring: [sweepAngle] degrees of it (at most 180) drawn from its left end, in a ring of
 * [outerDiameter] and [innerDiameter] pixels (a missing one counts as 0).
 */
@Composable
fun LimitArc(color: Color, sweepAngle: Float, outerDiameter: Float?, innerDiameter: Float?) {
    val outer = outerDiameter ?: 0f
    val stroke = (outer - (innerDiameter ?: 0f)) / 2
    val density = LocalDensity.current
    Canvas(Modifier.size(with(density) { outer.toDp() }, with(density) { (outer / 2).toDp() })) {
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(stroke / 2, stroke / 2),
            size = Size(outer - stroke, outer - stroke),
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )
    }
}
