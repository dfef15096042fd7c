/*
 * Builds a swipe-to-unlock card. ExpandableCard owns the drag distance in pixels, while
 * AnimatedCard turns horizontal drags into deltas, reports them back and shifts itself by that
 * distance. SeltaDorReward and FastForwardIcon draw the card's face. Each drag event calls
 * onExpand, ExpandableCard updates its state, and the recomposition feeds the new offset and fade
 * value back down. Once the distance passes the screen width, further drags are ignored and the
 * caller's content is shown.
 */
package app.letters

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.animation.AnimatedSlideVisibility
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.artech.eaplic.garnovel.R
import kotlin.math.roundToInt

/**
 * Stacks a plain placeholder box under the draggable card, so the area the card uncovers shows a
 * fixed background. content is called only after unlock, and only with true.
 */
@Composable
fun ExpandableCard(
    content: @Composable (Boolean) -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Drag distance in pixels from the start position. onExpand keeps it at zero or above and
        // stops changing it once it exceeds the screen width.
        var isExpanded by remember { mutableStateOf(0f) }
        val context = LocalConfiguration.current
        // The drag total is in pixels, so the width it is measured against is too
        val screenWidth = context.screenWidthDp * LocalDensity.current.density
        // The card fades out while it is dragged towards the right edge
        val progress = if (isExpanded != 0f) 1f - isExpanded / screenWidth else 1f
        // The comparison is strict. On a 360 dp screen at density 3, screenWidth is 1080 px: 540
        // px gives progress 0.5, 1080 px is still locked and 1081 px unlocks. onExpand then
        // rejects every delta, so the card stays unlocked while this composable keeps its
        // remembered value.
        val isUnlocked = isExpanded > screenWidth
        Box(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .height(236.dp)
                .fillMaxWidth()
                .background(AppColorsLocal.current.neutral.lightest)
        )
        AnimatedCard(
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            offset = isExpanded,
            onExpand = { delta ->
                if (!isUnlocked) {
                    // A delta that would take the distance below zero resets it to zero instead.
                    // At 540 px, a delta of -600 gives 0, while -500 gives 40.
                    if (delta < 0 - isExpanded) {
                        isExpanded = 0f
                    } else {
                        isExpanded += delta
                    }
                }
            },
            progress = progress
        )
        AnimatedSlideVisibility(visible = isUnlocked) {}
        if (isUnlocked) {
            content(true)
        }
    }
}

@Composable
fun AnimatedCard(
    modifier: Modifier = Modifier,
    offset: Float,
    onExpand: (Float) -> Unit,
    progress: Float,
) {
    // Remembered without a key, so it holds the offset from the first composition, and its target
    // is never changed. The card position below is that start value plus the current offset.
    val transitionState = remember { MutableTransitionState(offset) }
    // The gesture handler below starts once; it calls the latest onExpand, which knows whether the
    // card is unlocked.
    val currentOnExpand by rememberUpdatedState(onExpand)
    val transition = updateTransition(transitionState, label = "cardTransition")
    // For example, with a start value of 0 and an offset of 200, the card is shifted 200 px right,
    // rounded to whole pixels by the offset modifier.
    val cardOffset by transition.animateFloat(
        transitionSpec = { tween(500) },
        label = "cardOffsetTransition"
    ) { it + offset }
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(236.dp)
            .offset { IntOffset(cardOffset.roundToInt(), 0) }
            .pointerInput(Unit) {
                detectHorizontalDragGestures { _, dragAmount ->
                    // Very small movements are ignored
                    if (dragAmount > 3f || dragAmount < -3f) {
                        // Both bounds are exclusive, so steps of exactly ±3 px are dropped too. A
                        // slow drag made only of such steps never moves the card.
                        currentOnExpand(dragAmount)
                    }
                }
            },
        shape = RoundedCornerShape(8.dp)
    ) {
        Box(
            modifier = Modifier
                .background(AppColorsLocal.current.neutral.surface)
                .height(236.dp)
        ) {
            Row {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(30.dp)
                        .background(AppColorsLocal.current.neutral.lightest)
                )
                // Fades with the fraction from ExpandableCard, but its own progress parameter
                // receives the raw pixel offset rather than a fraction.
                SeltaDorReward(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 40.dp, end = 56.dp)
                        .alpha(progress),
                    progress = offset
                )
            }
            // Placed after the Row, so it is drawn above the 30 dp strip at the card's left edge.
            // Being 40 dp wide, it extends past that strip.
            FastForwardIcon(modifier = Modifier.align(Alignment.CenterStart))
        }
    }
}

@Composable
fun SeltaDorReward(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
) {
    // The same composition drives the looping hint animation below.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.swipe_helper))
    val animationProgress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_truck_reward),
                contentDescription = null,
                tint = AppColorsLocal.current.secondary.main
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.extract_premium_truck),
                style = AppTypographyLocal.current.extraBold.title.copy(color = AppColorsLocal.current.neutral.darkest)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(R.string.slide_to_unlock_result),
            style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.primary.dark)
        )
        // The swipe hint is shown only while the card is near its start position
        AnimatedSlideVisibility(visible = progress < 10f) {
            // The visibility test above compares pixels, so the hint hides once the card has moved
            // 10 px or more.
            LottieAnimation(composition = composition, progress = { animationProgress })
        }
    }
}

@Composable
fun FastForwardIcon(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColorsLocal.current.neutral.lightest)
    ) {
        // Color.Unspecified applies no tint, keeping the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.icon_medium_fast_forward),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}
