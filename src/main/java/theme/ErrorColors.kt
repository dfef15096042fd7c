/*
 * Maps the main, light and dark error colors onto TwoPalette tones 2, 4 and 1.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.TwoPalette

/**
 * Error feedback colors, from app.theme2.TwoPalette.
 */
object ErrorColors {
    val main: Color = TwoPalette.tone2
    val light: Color = TwoPalette.tone4
    val dark: Color = TwoPalette.tone1
}
