package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import ui.theme.NeutralColors
import ui.theme.PrimaryColors

/**
 * Start and end colors of a two-stop gradient; each direction is one shared instance.
 */
sealed class GradientToken(
    val start: Color,
    val end: Color,
) {
    /** The colour a button of this token is filled (or outlined) with. */
    val main: Color get() = end

    /** The colour of text and icons on [main]. */
    val onMain: Color get() = start
    val content: Color get() = start

    object Horizontal : GradientToken(
        start = PrimaryColors.primaryDark,
        end = NeutralPalette.gray5
    )

    object Vertical : GradientToken(
        start = NeutralColors.neutralWhite,
        end = PrimaryColors.primaryDark
    )
}
