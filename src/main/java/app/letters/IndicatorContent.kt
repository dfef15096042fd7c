package app.letters

import androidx.compose.runtime.Composer
import app.animation.AnimationResult
import app.animation.AnimationView
import app.animation.ProgressState

/**
 * Content that shows the indicator animation at its current progress.
 */
internal class IndicatorContent(
    private val indicatorSource: AnimationResult,
    private val animationProgress: ProgressState
) : Function2<Composer?, Int, Unit> {

    /**
     * The incoming changed value is not forwarded. The call always passes the same fixed trailing
     * integers.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Source and progress are read on every invocation, so the current progress is drawn.
        AnimationView(
            indicatorSource.value,
            animationProgress.value.toFloat(),
            null,
            false,
            false,
            false,
            null,
            false,
            null,
            null,
            null,
            false,
            composer,
            8,
            0,
            4092
        )
    }
}
