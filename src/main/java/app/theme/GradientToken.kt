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
    object Horizontal : GradientToken(
        start = PrimaryColors.primaryDark,
        end = NeutralPalette.gray5
    )

    object Vertical : GradientToken(
        start = NeutralColors.neutralWhite,
        end = PrimaryColors.primaryDark
    )
}
