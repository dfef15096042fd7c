/*
 * Maps role names onto the five SecondaryPalette steps; main and medium share the medium step, and
 * highlight takes dark.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.SecondaryPalette

/**
 * Brand secondary colors, from app.theme2.SecondaryPalette.
 */
object SecondaryColors {
    val main: Color = SecondaryPalette.medium
    val lightest: Color = SecondaryPalette.lightest
    val light: Color = SecondaryPalette.light
    val medium: Color = SecondaryPalette.medium
    val dark: Color = SecondaryPalette.dark
    val darkest: Color = SecondaryPalette.darkest
    val highlight: Color = SecondaryPalette.dark
}
