package app.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import ui.theme.PrimaryColors

/**
 * brush is a ready stroke and border the gradient behind it; either may be null.
 */
sealed class BrushToken(
    val brush: BorderStroke?,
    val border: GradientToken?
) {
    /**
     * The colours the button is drawn in: the gradient's end fills it (or outlines it) and its
     * start draws on it.
     */
    val colors: GradientToken? get() = border

    /**
     * Never carries a stroke, and the only border it accepts is Horizontal or null.
     */
    class EmptyBrush : BrushToken {
        constructor() : super(brush = null, border = null)

        constructor(border: GradientToken.Horizontal?) : super(brush = null, border = border)
    }

    /**
     * The no-argument form defaults the border to Horizontal; the other accepts only Vertical or
     * null.
     */
    class SolidBrush : BrushToken {
        constructor() : super(brush = null, border = GradientToken.Horizontal)

        constructor(border: GradientToken.Vertical?) : super(brush = null, border = border)
    }

    /**
     * Draws no fill and no stroke; its colours, when given, tint the content.
     */
    class TransparentBrush(gradient: GradientToken? = null) : BrushToken(brush = null, border = gradient)

    class GradientBrush(
        gradient: GradientToken?
    ) : BrushToken(
        // Without a gradient the stroke falls back to the primary dark color
        brush = BorderStroke(
            width = 1.5.dp,
            color = gradient?.end ?: PrimaryColors.primaryDark
        ),
        border = gradient
    )

}
