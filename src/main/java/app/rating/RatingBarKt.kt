/*
 * Draws a row of stars whose filled part follows an animated number, and turns taps and horizontal
 * drags into new ratings. Rating loads the two bitmaps and their tints, then hands RatingBar a
 * drawStar lambda. RatingBar runs that lambda in drawBehind with the current Animatable value.
 * RatingBar clamps the incoming value, writes it to the top-level progress state, and animates or
 * snaps the Animatable toward it. Gestures map a touch x through valueAtPosition, using star
 * ranges fixed at first composition, and report the result through onValueChange.
 */
package app.rating

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.launch
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Every RatingBar writes its clamped value here on each composition, so with several bars it holds
 * whichever recomposed last.
 */
val progress = mutableStateOf(0f)

/**
 * The fill comes from the Animatable value passed to drawStar, not from value itself, so the
 * picture trails value while an animation runs.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    value: Float,
    size: Dp = Dp.Unspecified,
    defaultSize: Float,     //in px, used when size is unspecified
    defaultHeight: Float,   //in px, used when size is unspecified
    animate: Boolean = true,       //whether start animation
    animated: Boolean = true,
    count: Int = 5,         //maximum count
    spacing: Dp = 0.dp,
    drawStar: DrawScope.(progress: Float, spacing: Float) -> Unit, //draws all stars for the current progress
    onValueChange: (value: Float) -> Unit = {},
    isHalfStep: Boolean = false,    //have half step
    showHints: Boolean = false      //show "very bad" and "very good"
) {
    Box(modifier = modifier) {
        // An explicit size sets both star width and row height; otherwise the pixel defaults are
        // converted to dp, e.g. 72px at density 3 gives 24dp.
        val itemHeight: Dp = if (size != Dp.Unspecified) size else with(LocalDensity.current) { defaultHeight.toDp() }
        val spacingPx: Float = with(LocalDensity.current) { spacing.toPx() }
        val itemSizePx: Float = if (size != Dp.Unspecified) with(LocalDensity.current) { size.toPx() } else defaultSize
        val itemSize: Dp = with(LocalDensity.current) { itemSizePx.toDp() }
        // With count 5, spacing 4dp and 24dp stars the row is 4*4 + 5*24 = 136dp wide.
        val totalWidth: Dp = (count - 1) * spacing + itemSize * count.toFloat()

        // remember has no keys, so these ranges keep the first composition's sizes. For 60px stars
        // and 10px spacing they are 0..60, 70..130, 140..200 and so on, and the gaps between them
        // belong to no range.
        val positions: List<ClosedFloatingPointRange<Float>> = remember {
            ArrayList<ClosedFloatingPointRange<Float>>().apply {
                for (index in 0 until count) {
                    val start: Float = index * spacingPx + itemSizePx * index
                    val end: Float = start + itemSizePx
                    add(start..end)
                }
            }
        }

        // With count 5, 7 becomes 5 and -1 becomes 0.
        val finalValue = value.coerceIn(0f, count.toFloat())

        val scope = rememberCoroutineScope()
        // Starting at 0 when animate is true makes the first display sweep up from empty to the
        // value.
        val animatable = remember { Animatable(if (!animate) finalValue else 0f) }

        progress.value = finalValue

        // Every new clamped value restarts it, so later value changes move the stars.
        LaunchedEffect(finalValue) {
            if (animate) {
                animatable.animateTo(finalValue)
            } else {
                animatable.snapTo(finalValue)
            }
        }

        // Gesture results only move the Animatable and call onValueChange; finalValue and progress
        // stay unchanged until the caller passes a new value back in.
        val gestures = Modifier
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    val newValue = valueAtPosition(
                        offset.x, positions, this.size.width.toFloat(), spacingPx, count, isHalfStep
                    )
                    // A tap always animates, even when animate is false, unlike a drag below.
                    scope.launch { animatable.animateTo(newValue) }
                    onValueChange(newValue)
                }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures { change, _ ->
                    val newValue = valueAtPosition(
                        change.position.x, positions, this.size.width.toFloat(), spacingPx, count, isHalfStep
                    )
                    // Each drag event launches its own coroutine; a newer animateTo or snapTo
                    // cancels the running animation, so the stars follow the finger.
                    scope.launch {
                        if (animate) {
                            animatable.animateTo(newValue)
                        } else {
                            animatable.snapTo(newValue)
                        }
                    }
                    onValueChange(newValue)
                }
            }

        // The row takes touch input only when animated is true; drawBehind reads animatable.value,
        // so every animation frame redraws the stars.
        Box(
            modifier = (if (animated) gestures else Modifier)
                .width(totalWidth)
                .height(itemHeight)
                .drawBehind { drawStar(animatable.value, spacingPx) }
        )

        // The 48dp top padding makes each hint's slot taller than its text, so the text lands at
        // the Box's bottom corners, under a star row up to 48dp high.
        if (showHints) {

            //Very Bad
            Text(
                stringResource(id = R.string.rating_bad_hint),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(top = 48.dp),
                textAlign = TextAlign.Start,
                style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
            )

            //Very Good
            Text(
                stringResource(id = R.string.rating_good_hint),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(top = 48.dp),
                textAlign = TextAlign.End,
                style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.text)
            )
        }
    }
}

/**
 * Paints each outline star, then clips a tinted solid star to the filled fraction; when size is
 * unspecified the bitmaps' own pixel size is used.
 */
@Composable
fun Rating(

    modifier: Modifier = Modifier,

    value: Float = 0f,

    outline: ImageBitmap = ImageBitmap.imageResource(R.drawable.icon_outline_star),
    solid: ImageBitmap = ImageBitmap.imageResource(R.drawable.icon_solid_star),
    outlineColor: Color = AppColorsLocal.current.one.main,
    solidColor: Color = AppColorsLocal.current.one.main,

    size: Dp = Dp.Unspecified,
    animate: Boolean = true,
    animated: Boolean = true,
    count: Int = 5,     //maximum count
    spacing: Dp = 0.dp,
    onValueChange: (value: Float) -> Unit = {},
    isHalfStep: Boolean = false,    //have half step
    showHints: Boolean = false      //show "very bad" and "very good" desc

) {

    // New painters are made on every recomposition; only the solid tint is remembered, keyed on
    // solidColor, while the outline tint is built on each draw.
    val outlinePainter = BitmapPainter(outline)
    val solidPainter = BitmapPainter(solid)

    // SrcIn keeps the bitmap's alpha and replaces its colour with solidColor.
    val solidColorFilter = remember(solidColor) { ColorFilter.tint(solidColor, BlendMode.SrcIn) }

    RatingBar(
        modifier = modifier,
        value = value,
        size = size,
        defaultSize = outline.width.toFloat(),
        defaultHeight = solid.height.toFloat(),
        animate = animate,
        animated = animated,
        count = count,
        spacing = spacing,
        drawStar = { starProgress, spacingPx ->
            val starWidth = (this.size.width - (count - 1) * spacingPx) / count
            val starSize = Size(starWidth, this.size.height)
            for (index in 0 until count) {
                // starWidth is (width - (count-1)*spacing)/count: 340px wide with 10px spacing and
                // 5 stars gives 60px, so stars start at 0, 70, 140 and so on.
                translate(left = index * (starWidth + spacingPx)) {
                    with(outlinePainter) { draw(starSize, colorFilter = ColorFilter.tint(outlineColor)) }
                    // part of this star covered by the current progress
                    val fill = (starProgress - index).coerceIn(0f, 1f)
                    // At progress 2.5, stars 0 and 1 get fill 1 and star 2 gets 0.5, clipped to
                    // its left 30px. Stars 3 and 4 get 0 and draw only the outline.
                    if (fill > 0f) {
                        clipRect(right = starWidth * fill) {
                            with(solidPainter) { draw(starSize, colorFilter = solidColorFilter) }
                        }
                    }
                }
            }
        },
        onValueChange = onValueChange,
        isHalfStep = isHalfStep,
        showHints = showHints
    )

}

/**
 *  通过value 在list中的位置，计算出精确的好评数量
 */
fun valueAtPosition(
    value: Float,

    list: List<ClosedFloatingPointRange<Float>>,
    size: Float,
    spacing: Float,
    count: Int,
    isHalfStep: Boolean
): Float {
    // This shadows the parameter, so size becomes one star's width: (340 - 4*10)/5 = 60.
    val size: Float = (size - ((count - 1) * spacing)) / count.toFloat()
    val sum = spacing + size

    var starValue = 0F
    var isFound = false

    // Every range is checked without stopping, so an x on a shared edge takes the later range;
    // with zero spacing both give the same number.
    list.forEachIndexed { index, floats ->
        if (floats.contains(value)) {

            // x = 100 lies in 70..130 at index 1: (100 - 70)/60 + 1 = 1.5.
            starValue = (value - floats.start) / size
            starValue += index                  // 从0开始计数

            starValue = if (isHalfStep) {
                roundToHalfStep(starValue)
            } else {
                starValue
            }

            isFound = true
        }
    }

    // Reached when x is in a gap or outside the row. x/sum + 1 is truncated: x = 65 with sum 70
    // gives 1, so a gap counts as the left star full. x = 400 gives 6, capped to 5, and x = -20
    // gives 0.
    if (!isFound) {
        var star = (value / sum + 1).toInt()

        starValue = if (star <= count) {
            star.toFloat()
        } else {
            count.toFloat()
        }
    }

    // This catches negative fallbacks, e.g. x = -200 gives -1 above.
    val rate = starValue.coerceIn(0f, count.toFloat())

    // Rounding again leaves a value already on a half step unchanged. kotlin.math.round sends ties
    // to the even number, so 2.25 becomes 2.0 and 2.75 becomes 3.0.
    return if (isHalfStep) {
        roundToHalfStep(rate)
    } else {
        rate
    }
}

/**
 * Rounds a rating to the nearest half star, e.g. 2.3 to 2.5 and 2.2 to 2.0.
 */
private fun roundToHalfStep(value: Float): Float = kotlin.math.round(value * 2f) / 2f
