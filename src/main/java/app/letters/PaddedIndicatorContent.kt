package app.letters

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class PaddedIndicatorContent(
    private val animationProgress: Float,
    private val arg1: Int,
    private val arg2: Int,
    private val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of arg1 and keeps its other bits. arg2 is passed unchanged.
        SeltaDorReward(
            animationProgress,
            arg1 or 1,
            arg2,
            composer,
            modifier
        )
    }
}
