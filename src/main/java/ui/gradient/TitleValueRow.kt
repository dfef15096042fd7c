/*
 * Provides two composables: a row that shows an icon beside a stacked title and value, with the
 * icon on either side and a shimmer while loading, and a fixed-size spacer that hands its drawing
 * to GradientContentDrawer with a single-colour brush.
 */
package ui.gradient

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shimmer.shimmerModifier
import app.theme2.AppTypographyLocal

/**
 * iconAtStart chooses both the icon side and the column alignment, so the text lines up against
 * the icon.
 */
@Composable
fun titleValueRow(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    color: Color,
    value: String,
    iconAtStart: Boolean = true,
    isLoading: Boolean = false
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (iconAtStart) {
            // Color.Unspecified leaves the painter's own colours untouched.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        Column(horizontalAlignment = if (iconAtStart) Alignment.Start else Alignment.End) {
            Text(
                title,
                style = AppTypographyLocal.current.regular.size12.copy(color = color),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // While loading, the value is blanked and the 72dp minimum width keeps the shimmer
            // area visible with no text.
            Text(
                if (isLoading) "" else value,
                style = AppTypographyLocal.current.regular.size14.copy(color = color),
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .shimmerModifier(isLoading)
            )
        }

        // Mirrors the leading branch, so exactly one icon is drawn, with the 8dp gap now before
        // it.
        if (!iconAtStart) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun drawGradientSwatch(
    color: Color,
    alpha: Float,
    startX: Float?,
    endX: Float?
) {
    // Building the brush in the cache block lets ordinary redraws reuse it instead of allocating a
    // new one.
    Spacer(
        modifier = Modifier
            .size(260.dp, 125.dp)
            .drawWithCache {
                // Both stops use the same color, so the gradient is a solid fill
                val brush = Brush.linearGradient(
                    0f to color,
                    1f to color,
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                    tileMode = TileMode.Clamp
                )
                // GradientContentDrawer never calls drawContent, so only the arc appears, and its
                // box comes from startX and endX rather than the 260x125dp spacer size.
                onDrawWithContent(GradientContentDrawer(startX, endX, brush, alpha))
            }
    )
}
