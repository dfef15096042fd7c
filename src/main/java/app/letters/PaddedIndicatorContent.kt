/*
 * When invoked, renders SeltaDorReward with the stored modifier and progress.
 */
package app.letters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PaddedIndicatorContent(
    private val animationProgress: Float,
    private val arg1: Int,
    private val arg2: Int,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Progress is a fixed constructor value, so showing another needs a new instance.
        SeltaDorReward(
            modifier = modifier,
            progress = animationProgress
        )
    }
}
