package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size in plain Float units; each token is one shared instance.
 */
sealed class SizeToken(val size: Float) {
    /** The size as a height in dp. */
    val height: Dp get() = size.dp

    object Medium : SizeToken(40f)
    object Large : SizeToken(48f)
}
