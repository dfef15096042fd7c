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
    /** Fill and text of an informative message tag. */
    val background: Color = PrimaryPalette.darkest
    val content: Color = PrimaryPalette.lightest
}
