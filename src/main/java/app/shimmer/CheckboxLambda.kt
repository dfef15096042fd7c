package app.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs LoadingContent with the captured arguments when its scope recomposes
class CheckboxLambda(
    val modifier: Modifier,
    val content: @Composable () -> Unit,
    val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override
    fun invoke() {
        // Arguments are fixed at construction; different values need a new instance.
        LoadingContent(
            modifier = modifier,
            content = content,
            enabled = enabled
        )
    }
}
