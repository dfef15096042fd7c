/*
 * Wraps a Lottie composition result and animation state as a composable lambda usable as slot
 * content.
 */
package app.letters

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * Content that shows the indicator animation at its current progress.
 */
internal class IndicatorContent(
    private val indicatorSource: LottieCompositionResult,
    private val animationProgress: LottieAnimationState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The progress lambda defers reading the state until drawing; the composition stays null
        // until loaded.
        LottieAnimation(
            composition = indicatorSource.value,
            progress = { animationProgress.value }
        )
    }
}
