package app.theme

import androidx.compose.foundation.BorderStroke

/**
 * Kind of an icon button: the colours it is drawn in (main fills or outlines it, content tints the
 * icon) and its outline.
 */
sealed class IconButtonType(
    val colors: GradientToken?,
    val border: BorderStroke?
) {
    /**
     * Filled with the main colour; the icon takes the content colour.
     */
    class Filled(colors: GradientToken? = GradientToken.Vertical) : IconButtonType(colors, null)

    /**
     * Transparent, outlined and tinted in the main colour.
     */
    class Outlined(colors: GradientToken?) : IconButtonType(colors, null)

    /**
     * Transparent with no outline.
     */
    object EmptyBrush : IconButtonType(null, null)
}
