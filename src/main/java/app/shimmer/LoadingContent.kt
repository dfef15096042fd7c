package app.shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws content, covered by the loading shimmer while enabled is true.
 */
@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.shimmerModifier(enabled)) {
        content()
    }
}
