package theme

import androidx.compose.ui.graphics.Color
import app.theme2.LegacyPalette
import app.theme2.PrimaryPalette

/**
 * Informative feedback colors.
 */
object InfoColors {
    val main: Color = LegacyPalette.highlight
    val info: Color = LegacyPalette.highlight
    val dark: Color = PrimaryPalette.lightest
}
