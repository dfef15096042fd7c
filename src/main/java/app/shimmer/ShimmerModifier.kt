/*
 * Returns a composed modifier that, while loading, paints a moving three-stop gradient behind the
 * element and records the element's size. The size lives in remembered state that starts at zero,
 * so the first pass paints with zero width until the measured size is written and triggers
 * recomposition.
 */
package app.shimmer

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.theme2.NeutralPalette

/**
 * While loading, a light band sweeps across the element's measured width; otherwise the
 * modifier is left unchanged.
 */
fun Modifier.shimmerModifier(loading: Boolean): Modifier = composed {
    if (!loading) {
        // Inside composed the receiver is the empty Modifier, so returning it adds nothing to the
        // chain.
        return@composed this
    }
    val sizeState = remember { mutableStateOf(IntSize.Zero) }
    val size = sizeState.value
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The band's start moves from -2 to +2 widths over 1000ms, then repeats. For a width of 100,
    // it runs from -200 to 200.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000)),
        label = "shimmerOffset"
    )
    // The end point lies one width to the right and the full height down, so the gradient runs
    // diagonally. The measured size is handed back through IntSizeUpdater with sizeState.
    background(
        brush = Brush.linearGradient(
            colors = listOf(NeutralPalette.gray4, NeutralPalette.gray3, NeutralPalette.gray4),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned(IntSizeUpdater(sizeState))
}
